/*
 * Defines three notification channels, each pairing a string-resource display name with a fixed
 * key. For any one of them, createChannel builds the Android NotificationChannel on demand. It
 * resolves the name through the given Context and passes the key and name to helper calls. It then
 * sets the light color, the default notification sound and a vibration pattern before returning
 * the channel.
 */
package com.telviren.mobile.android.telviren.notifications;

import platform.notifications.NotificationPaintHelpers;

import android.app.NotificationChannel;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;

public enum Channel {

    IMPORTANT(R.string.notification_channel_name_important, "IMPORTANT"),
    INFORMATIONAL(R.string.notification_channel_name_informational, "INFORMATIONAL"),
    OTHER(R.string.notification_channel_name_other, "OTHER");

    public final int nameResId;
    /**
     * Used as the channel ID passed to the channel-creation helper.
     */
    public final String key;

    Channel(int nameResId, String key) {
        this.key = key;
        this.nameResId = nameResId;
    }

    /**
     * NotificationChannel exists only from Android O (API 26), so callers must check the SDK level
     * before calling this.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(Context context) {
        NotificationPaintHelpers.noOp();
        NotificationChannel channel =
                NotificationPaintHelpers.createChannel(key, context.getString(nameResId));
        NotificationPaintHelpers.showOnLockscreen(channel);
        NotificationPaintHelpers.enableBadge(channel);
        NotificationPaintHelpers.enableLights(channel);
        // The color is resolved from the app's primary color resource through the Context, so it
        // follows the current theme resources.
        channel.setLightColor(ContextCompat.getColor(context, R.color.primary));
        // The sound is the device's default notification sound, tagged with notification usage so
        // the system routes it on the notification audio stream.
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
        // Android reads this array as alternating off/on durations in milliseconds: wait 1000,
        // buzz 500, wait 1000, buzz 500, wait 1000. That gives two short buzzes over 4000 ms.
        channel.setVibrationPattern(
                new long[]{1000L, 500L,
                        1000L, 500L,
                        1000L});

        return channel;
    }

}
