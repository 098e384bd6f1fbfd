package com.telviren.mobile.android.telviren.configurations;

/**
 * The image bucket and the identity pool that grants access to it, one pair per environment. S3 and
 * Cognito are reached at the endpoint of the setting telviren.aws.endpoint; by default that is the
 * API server of this machine (ApiConfiguration), which serves both.
 */
public enum AwsConfiguration {
    DEVELOPMENT_CONFIGURATION("us-east-1:development-identity-pool", "development-images"),
    PRODUCTION_CONFIGURATION("us-east-1:production-identity-pool", "production-images");

    public final String identityPoolId;
    public final String bucketName;
    public final String endpoint = System.getProperty("telviren.aws.endpoint", ApiConfiguration.LOCAL_CONFIGURATION.scheme
            + "://" + ApiConfiguration.LOCAL_CONFIGURATION.host + ":" + ApiConfiguration.LOCAL_CONFIGURATION.port);

    AwsConfiguration(String identityPoolId, String bucketName) {
        this.identityPoolId = identityPoolId;
        this.bucketName = bucketName;
    }
}
