/*
 * Builds a new DeepLinkHandler on every get() call, wrapping the shared instance from
 * Branch.getInstance(); the stored module carries no data and is only checked for null first.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.deeplinks.DeepLinkHandler;

import io.branch.referral.Branch;

import java.util.Objects;

import javax.inject.Provider;

public final class DeepLinksModule_ProvideDeepLinkHandlerFactory implements Provider {
    public final DeepLinksModule module;

    public DeepLinksModule_ProvideDeepLinkHandlerFactory(DeepLinksModule deepLinksModule) {
        this.module = deepLinksModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new DeepLinkHandler(Branch.getInstance());
    }
}
