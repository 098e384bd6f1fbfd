/*
 * Stateless static wrappers around Android 9 (API 28) framework calls for display cutout mode, job
 * scheduling, audio volume, bottom app bar shadows, shortcuts and precomputed text. Each method
 * forwards one call on the object it is given.
 */
package app.ui.compat;

import android.app.job.JobInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class PlatformApiHelper {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // The mode is one of the LayoutParams LAYOUT_IN_DISPLAY_CUTOUT_MODE constants and takes
        // effect when the params are next applied to a window.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void markImportantWhileForeground(JobInfo.Builder jobInfoBuilder) {
        jobInfoBuilder.setImportantWhileForeground(/*isImportantWhileForeground=*/ true);
    }

    public static int getMinStreamVolume(AudioManager audioManager) {
        // Minimum volume index of the music stream, on the same scale as getStreamVolume.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void clearOutlineAmbientShadow(BottomAppBar bottomAppBar) {
        // With transparent ambient and spot colours, set by this method and the next, the
        // elevation shadow is not drawn visibly.
        bottomAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static void clearOutlineSpotShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static void setRequiredNetworkRequest(JobInfo.Builder jobInfoBuilder, NetworkRequest networkRequest) {
        // The job runs only once a network matching this request is available.
        jobInfoBuilder.setRequiredNetwork(networkRequest);
    }

    public static void getDisabledReasonOf(ShortcutInfo shortcutInfo) {
        shortcutInfo.getDisabledReason();
    }

    public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
        // The Params start from the paint's text settings; break strategy and hyphenation can be
        // set on the builder before build.
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void applyLineSpacingFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
        // When true, line height also includes the ascent and descent of fallback fonts, so glyphs
        // from other scripts are not clipped.
        builder.setUseLineSpacingFromFallbacks(useFallbacks);
    }
}
