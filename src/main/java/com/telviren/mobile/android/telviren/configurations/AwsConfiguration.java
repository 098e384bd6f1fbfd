package com.telviren.mobile.android.telviren.configurations;

/**
 * The image bucket and the identity pool that grants access to it, one pair per environment.
 */
public enum AwsConfiguration {
    DEVELOPMENT_CONFIGURATION("us-east-1:development-identity-pool", "development-images"),
    PRODUCTION_CONFIGURATION("us-east-1:production-identity-pool", "production-images");

    public final String identityPoolId;
    public final String bucketName;

    AwsConfiguration(String identityPoolId, String bucketName) {
        this.identityPoolId = identityPoolId;
        this.bucketName = bucketName;
    }
}
