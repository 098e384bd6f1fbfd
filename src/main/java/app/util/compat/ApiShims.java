/*
 * Holds static wrappers that each make one call into a newer platform API: creating a
 * DeletionRequest builder, setting a SurfaceView's surface lifecycle, and adding visible line
 * bounds to a CursorAnchorInfo builder. noOp and noOpAlternate have empty bodies.
 */
package app.util.compat;

import android.adservices.measurement.DeletionRequest;
import android.view.SurfaceView;
import android.view.inputmethod.CursorAnchorInfo;

// Direct calls into newer platform APIs.
public abstract class ApiShims {

    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void applySurfaceLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder,
            float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void noOp() {}

    public static void noOpAlternate() {}
}
