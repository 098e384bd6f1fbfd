/*
 * Keeps the FirebaseInstanceId passed in at construction as a final field; it holds no other state
 * or behavior.
 */
package com.telviren.mobile.android.telviren.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingTokenProvider {

    public final FirebaseInstanceId firebaseInstanceId;

    public FirebaseMessagingTokenProvider(FirebaseInstanceId firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }

}
