package com.telviren.mobile.android.telviren.configurations;

/**
 * The support chat's app id and SDK key, one pair per environment.
 */
public enum SupportConfiguration {
    DEVELOPMENT_CONFIGURATION("development-support-app", "development-support-sdk-key"),
    PRODUCTION_CONFIGURATION("production-support-app", "production-support-sdk-key");

    public final String appId;
    public final String sdkKey;

    SupportConfiguration(String appId, String sdkKey) {
        this.appId = appId;
        this.sdkKey = sdkKey;
    }
}
