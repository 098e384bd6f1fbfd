/*
 * Static wrappers that each apply one setting: font variation on a Paint, unbuffered-IO detection
 * on a StrictMode thread policy, justification on a StaticLayout, storage and battery requirements
 * on a JobInfo, and public lockscreen visibility, a badge, lights and high importance on
 * notification channels.
 */
package platform.notifications;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.graphics.Paint;
import android.os.StrictMode;
import android.text.StaticLayout;

public abstract class NotificationPaintHelpers {

    public static void applyFontVariation(Paint paint, String settings) {

        // settings uses the CSS font-variation-settings syntax, e.g. "'wght' 700".
        paint.setFontVariationSettings(settings);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {

        builder.detectUnbufferedIo();
    }

    /**
     * mode is passed through unchanged to the layout builder.
     */
    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }



    /**
     * Passing false removes the requirement rather than adding an opposite one.
     */
    public static void requireStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

public static void showOnLockscreen(NotificationChannel channel) {
    channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
}

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void enableLights(android.app.NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Importance is fixed at IMPORTANCE_HIGH. The lockscreen, badge and lights helpers must run
     * before the channel is registered with NotificationManager, since a registered channel keeps
     * its first settings.
     */
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(
                id,
                name,
                android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static void noOp() {

    }

}
