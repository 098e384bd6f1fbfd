/*
 * Provides the process-wide FirebaseInstanceId from FirebaseInstanceId.getInstance(), throwing
 * NullPointerException if the module or the returned instance is null.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Objects;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseInstanceIdFactory implements Provider {
    public final FirebaseModule module;

    public FirebaseModule_ProvideFirebaseInstanceIdFactory(FirebaseModule firebaseModule) {
        this.module = firebaseModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        FirebaseInstanceId id = FirebaseInstanceId.getInstance();
        // Null is rejected because consumers of this provider are not declared to accept it.
        Objects.requireNonNull(id, "Cannot return null from a non-@Nullable @Provides method");
        return id;
    }
}
