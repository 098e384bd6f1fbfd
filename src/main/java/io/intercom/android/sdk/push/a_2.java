/*
 * Static wrappers around single Android framework calls. They set autofill importance on a view,
 * make a number picker focusable, create and release audio focus requests, and build two
 * notification channels with fixed IDs.
 */
package io.intercom.android.sdk.push;

import android.app.NotificationChannel;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.View;

import com.shawnlin.numberpicker.NumberPicker;

public abstract class a_2 {

    public static void s(View view) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static void x(NumberPicker numberPicker) {
        // Uses the int overload, where 1 is View.FOCUSABLE.
        numberPicker.setFocusable(1);
    }

    public static void r(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static AudioFocusRequest.Builder f(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder j(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static void q() {
    }

    public static NotificationChannel d(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; because the channel ID is fixed,
        // every call describes the same channel and only the name varies.
        return new NotificationChannel("intercom_new_chats_channel", name, 4);
    }

    public static NotificationChannel A(String name) {
        return new NotificationChannel("intercom_actions_channel", name, 4);
    }
}
