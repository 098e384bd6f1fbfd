/*
 * Thin forwards to typed Parcelable getters on Bundle and Intent, to text layout and
 * LineBreakConfig builders, to EditorBoundsInfo builders and to back-navigation registration. The
 * getters pass the expected class to the typed platform overloads but return Object or a raw
 * ArrayList, so callers must cast the result themselves.
 */
package app.compat.layout;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.b;

import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload;
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs;

import java.util.ArrayList;

public abstract class MiscCompat {

    public static Object getPreviewArgs(Bundle bundle) {
        // Reads the value stored under "INTERCOM_PREVIEW_ARGS", which has to be put there
        // beforehand under that exact key.
        return bundle.getParcelable("INTERCOM_PREVIEW_ARGS", IntercomPreviewArgs.class);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint textPaint, TextDirectionHeuristic direction) {
        // Passing true turns on fallback line spacing, and the null lets the platform allocate a
        // new Metrics object. The result is null when the text cannot be laid out as a single
        // boring line.
        return BoringLayout.isBoring(text, textPaint, direction, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence text, TextPaint textPaint, int wrapWidth, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The parameter order differs from the constructor's: fallbackLineSpacing comes before
        // ellipsize here but is passed last, so callers must follow this method's order and not
        // the platform's.
        return new BoringLayout(text, textPaint, wrapWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Returns null when the intent has no extra under "ClientCallbackMessenger".
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getPushPayload(Bundle bundle) {
        return bundle.getParcelable("CIO_NotificationPayloadExtras", CustomerIOParsedPushPayload.class);
    }

    public static ArrayList getMediaResultUris(Bundle bundle) {
        // Every element is typed as Uri, and the result is null when the key is absent.
        return bundle.getParcelableArrayList("MEDIA_RESULT_URIS", Uri.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, final b callback) {
        // The callback is registered at priority 1000000, and callbacks with higher priorities
        // receive back events before those with lower ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
