/*
 * Creates a fresh FirebaseMessagingTokenProvider on each get() call, wrapping the
 * FirebaseInstanceId fetched from the injected provider. The instance provider is queried before
 * the module is null-checked, so a failure inside that provider surfaces first.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telviren.mobile.android.telviren.firebase.messaging.FirebaseMessagingTokenProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseMessagingTokenProviderFactory implements Provider {
    public final FirebaseModule module;
    public final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

    public FirebaseModule_ProvideFirebaseMessagingTokenProviderFactory(FirebaseModule firebaseModule, Provider<FirebaseInstanceId> provider) {
        this.module = firebaseModule;
        this.firebaseInstanceIdProvider = provider;
    }

    @Override
    public Object get() {
        FirebaseModule firebaseModule = this.module;
        FirebaseInstanceId firebaseInstanceId = this.firebaseInstanceIdProvider.get();
        Objects.requireNonNull(firebaseModule);
        return new FirebaseMessagingTokenProvider(firebaseInstanceId);
    }
}
