/*
 * Holds a Context and one client-to-client program from a ReferralProgramEnrollment, both fixed at
 * construction.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;

public class ClientToClientReferralProgramViewModel {

  public final Context context;

  public final ReferralProgramEnrollment.ClientToClientReferralProgram clientToClientReferralProgram;

  /**
   * Neither argument is checked, so a null is stored as given.
   */
  public ClientToClientReferralProgramViewModel(
    Context context, ReferralProgramEnrollment.ClientToClientReferralProgram clientToClientReferralProgram) {
    this.context = context;
    this.clientToClientReferralProgram = clientToClientReferralProgram;
  }
}
