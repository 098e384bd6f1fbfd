// Stand-in for livefront Bridge (com.livefront:bridge, not served). Hands each target's state to
// the SavedStateHandler given to initialize, straight into the framework's Bundle.
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;

public final class Bridge {

    private static SavedStateHandler handler;

    private Bridge() {
    }

    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        handler = savedStateHandler;
    }

    public static void saveInstanceState(Object target, Bundle state) {
        if (handler != null && state != null) handler.saveInstanceState(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (handler != null && state != null) handler.restoreInstanceState(target, state);
    }
}
