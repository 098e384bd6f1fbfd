package lambdas;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.analytics.events.ShareBarberEvent;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.sharing.ShareCallback;
import com.telviren.mobile.android.telviren.sharing.ShareMedium;
import com.telviren.mobile.android.telviren.ui.client.home.ClientHomeFragment;

/**
 * Share callbacks of the client home tab. Kind 5 logs the sharing of one of the client's barbers.
 */
public final class LambdaGroup implements ShareCallback {
    public final int kind;

    public final ClientHomeFragment fragment;

    public final Barber barber;

    public LambdaGroup(int kind, ClientHomeFragment fragment, Barber barber) {
        this.kind = kind;
        this.fragment = fragment;
        this.barber = barber;
    }

    @Override
    public void onShare(ShareMedium medium) {
        Analytics analytics = fragment.getAnalytics();
        if (analytics != null) {
            analytics.track(new ShareBarberEvent(barber, medium));
        }
    }
}
