/*
 * Supplies ConnectionManager instances through one shared factory with no dependencies, held in
 * InstanceHolder.
 */
package com.stripe.readerconnection;

import dagger.internal.Factory;

public final class ConnectionManager_Factory implements Factory<ConnectionManager> {
    public static ConnectionManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call constructs a fresh ConnectionManager, so get() never returns the same object
     * twice.
     */
    public static ConnectionManager newInstance() {
        return new ConnectionManager();
    }

    @Override // javax.inject.Provider
    public ConnectionManager get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        private static final ConnectionManager_Factory INSTANCE = new ConnectionManager_Factory();

        private InstanceHolder() {
        }
    }
}
