/*
 * Supplies TmsIngester instances through one shared factory held in InstanceHolder, because
 * construction needs no dependencies.
 */
package com.stripe.readerupdate;

import dagger.internal.Factory;

public final class TmsIngester_Factory implements Factory<TmsIngester> {
    public static TmsIngester_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns a new TmsIngester on every call, and nothing is cached.
     */
    public static TmsIngester newInstance() {
        return new TmsIngester();
    }

    @Override // javax.inject.Provider
    public TmsIngester get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        private static final TmsIngester_Factory INSTANCE = new TmsIngester_Factory();

        private InstanceHolder() {
        }
    }
}
