package com.telviren.mobile.android.telviren.api;

import java.util.HashMap;

public class ApiRequestRetrier {
    /**
     * Set false by ApiRequestRetrier$1 once reauthentication finishes, on both success and
     * failure.
     */
    public boolean retrying;

    /**
     * Keys are ApiRequest, values are callbacks that ApiRequestRetrier$1 casts to
     * ApiClientRetryCallback.
     */
    public HashMap pendingRequests;

    public interface Callback {

    }
}
