/*
 * Share callback that records a referral analytics event for the chosen share medium, with the
 * recipient type fixed by the index given when the callback is built.
 */
package app.rewards;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.analytics.events.ReferEvent;
import com.telviren.mobile.android.telviren.sharing.ShareCallback;
import com.telviren.mobile.android.telviren.sharing.ShareMedium;
import com.telviren.mobile.android.telviren.ui.client.rewards.ClientRewardsFragment;

public final class ReferShareCallback implements ShareCallback {

    public final int index;
    public final ClientRewardsFragment fragment;

    public ReferShareCallback(ClientRewardsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onShare(ShareMedium medium) {
        // The referral is an analytics event: it is tracked when the fragment has analytics.
        Analytics analytics = this.fragment.analytics;
        if (analytics == null) {
            return;
        }
        // Index 0 and 1 both record a CLIENT referral, and any other value, such as 2, records
        // BARBER; the medium passed to onShare goes into the event in every case.
        switch (this.index) {
            case 0: {
                analytics.track(new ReferEvent(ReferEvent.Recipient.CLIENT, medium));
                return;
            }
            case 1: {
                analytics.track(new ReferEvent(ReferEvent.Recipient.CLIENT, medium));
                return;
            }
            default: {
                analytics.track(new ReferEvent(ReferEvent.Recipient.BARBER, medium));
                return;
            }
        }
    }

}
