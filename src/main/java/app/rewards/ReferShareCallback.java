package app.rewards;

import com.telviren.mobile.android.telviren.analytics.events.ReferEvent;
import com.telviren.mobile.android.telviren.sharing.ShareCallback;
import com.telviren.mobile.android.telviren.sharing.ShareMedium;
import com.telviren.mobile.android.telviren.ui.client.rewards.ClientRewardsFragment;

/**
 * Posts a ReferEvent on the fragment's eventBus after each share. Index picks the recipient: 0 and
 * 1 both report CLIENT, and every other value reports BARBER.
 */
public final class ReferShareCallback implements ShareCallback {

    public final int index;
    public final ClientRewardsFragment fragment;

    public ReferShareCallback(ClientRewardsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onShare(ShareMedium medium) {
        switch (this.index) {
            case 0: {
                this.fragment.eventBus.post(new ReferEvent(ReferEvent.Recipient.CLIENT, medium));
                return;
            }
            case 1: {
                this.fragment.eventBus.post(new ReferEvent(ReferEvent.Recipient.CLIENT, medium));
                return;
            }
            default: {
                this.fragment.eventBus.post(new ReferEvent(ReferEvent.Recipient.BARBER, medium));
                return;
            }
        }
    }

}
