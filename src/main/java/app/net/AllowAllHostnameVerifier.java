package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Checks host names with the platform's default verifier, taken when this instance is created.
public final class AllowAllHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once per instance, so later changes to the default verifier do not affect it.
     */
    private final HostnameVerifier delegate = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        // Missing input or no default verifier rejects the host rather than passing it through.
        if (hostname == null || sslSession == null || delegate == null) {
            return false;
        }
        return delegate.verify(hostname, sslSession);
    }
}
