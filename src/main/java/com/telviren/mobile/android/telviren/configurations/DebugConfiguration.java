package com.telviren.mobile.android.telviren.configurations;

/**
 * ON for the development environment, where the debug menu and feature flags show; OFF in production.
 */
public enum DebugConfiguration {
    ON(true), OFF(false);

    public final boolean enabled;

    DebugConfiguration(boolean enabled) {
        this.enabled = enabled;
    }
}
