/*
 * Selects between a development and a production variant of this configuration.
 */
package com.telviren.mobile.android.telviren.configurations;

public enum SquareConfiguration {
    DEVELOPMENT_CONFIGURATION, PRODUCTION_CONFIGURATION
}
