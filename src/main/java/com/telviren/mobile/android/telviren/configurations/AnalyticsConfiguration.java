package com.telviren.mobile.android.telviren.configurations;

/**
 * Keys of the messaging and analytics service, one pair per environment.
 */
public enum AnalyticsConfiguration {
    DEVELOPMENT_CONFIGURATION("development-analytics-key", "development-analytics-secret"),
    PRODUCTION_CONFIGURATION("production-analytics-key", "production-analytics-secret");

    public final String apiKey;
    public final String apiSecret;

    AnalyticsConfiguration(String apiKey, String apiSecret) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }
}
