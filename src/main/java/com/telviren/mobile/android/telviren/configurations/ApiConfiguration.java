package com.telviren.mobile.android.telviren.configurations;

/**
 * Where the API lives and the client's credentials. The address is a setting (the system properties
 * telviren.api.scheme, telviren.api.host and telviren.api.port), so a build points at the API server of
 * its machine; by default that is this machine.
 */
public final class ApiConfiguration {

    public static final ApiConfiguration LOCAL_CONFIGURATION = new ApiConfiguration("local");
    public static final ApiConfiguration DEVELOPMENT_CONFIGURATION = new ApiConfiguration("development");
    public static final ApiConfiguration PRODUCTION_CONFIGURATION = new ApiConfiguration("production");

    public final String scheme = System.getProperty("telviren.api.scheme", "http");
    public final String host = System.getProperty("telviren.api.host", "127.0.0.1");
    public final Integer port = Integer.getInteger("telviren.api.port", 8480);
    public final String clientId;
    public final String clientSecret;
    public final String signingSecret;

    private ApiConfiguration(String name) {
        clientId = "android-" + name;
        clientSecret = System.getProperty("telviren.api.clientSecret", name + "-client-secret");
        signingSecret = System.getProperty("telviren.api.signingSecret", name + "-signing-secret");
    }
}
