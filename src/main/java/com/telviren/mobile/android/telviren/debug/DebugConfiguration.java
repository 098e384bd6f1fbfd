/*
 * Debug switch; DaggerAppComponent.debugConfiguration() returns ON only in the development
 * environment.
 */
package com.telviren.mobile.android.telviren.debug;

public enum DebugConfiguration {
    ON, OFF
}
