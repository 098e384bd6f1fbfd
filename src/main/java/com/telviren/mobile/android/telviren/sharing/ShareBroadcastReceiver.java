package com.telviren.mobile.android.telviren.sharing;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

import javax.inject.Inject;

/**
 * {@link BroadcastReceiver} to listen for successful shares. Posts a message on the {@link EventBus} which can be
 * handled to determine the {@link ShareMedium} that was used.
 *
 */
public class ShareBroadcastReceiver extends BroadcastReceiver {

    @Inject
    public EventBus mEventBus;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Injection runs on every broadcast, because mEventBus is null until this call sets it.
        App.appComponent.inject(this);
        // Before API 22 no chosen-component extra is supplied, so nothing is posted on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            final ComponentName shareComponentName = (ComponentName) intent.getParcelableExtra(
                    Intent.EXTRA_CHOSEN_COMPONENT);
            // The component is null when the chooser sent none; no event is posted then.
            if (shareComponentName != null) {
                // This share method was chosen by the user. Post an event to track it.
                mEventBus.post(new Event.ShareEvent(new ShareMedium(shareComponentName)));
            }
        }
    }
}
