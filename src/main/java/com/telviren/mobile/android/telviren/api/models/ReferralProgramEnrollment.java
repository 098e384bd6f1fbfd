/*
 * Groups the referral programs a user takes part in, by role and by referral direction; no parsing
 * happens in this class.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;

import java.util.List;

public class ReferralProgramEnrollment extends ApiModel {

    public ReferralProgram referrerProgram;
    public ReferralProgram refereeProgram;
    public List<ClientToClientReferralProgram> clientPrograms;
    public ReferralProgram barberToBarber;
    public ReferralProgram clientToBarber;
    public List<ReferralProgram> clientToClient;

    /**
     * Parses exactly like its parent. The barber field is not read from JSON and stays null until
     * it is assigned.
     */
    public class ClientToClientReferralProgram extends ReferralProgram {
        public Barber barber;

        public ClientToClientReferralProgram(JsonObject json) {
            super(json);
        }
    }
}
