package lambdas;

import com.telviren.mobile.android.telviren.analytics.events.ShareBarberEvent;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.sharing.ShareCallback;
import com.telviren.mobile.android.telviren.sharing.ShareMedium;
import com.telviren.mobile.android.telviren.ui.common.Fragment;

/**
 * Tracks a share of the barber's profile, with the medium the user picked, on the fragment's
 * analytics (when it has them).
 */
public final class LambdaGroup implements ShareCallback {
    public final int kind;
    public final Fragment fragment;
    public final Barber barber;

    public LambdaGroup(int kind, Fragment fragment, Barber barber) {
        this.kind = kind;
        this.fragment = fragment;
        this.barber = barber;
    }

    @Override
    public final void onShare(ShareMedium medium) {
        if (fragment.analytics != null) {
            fragment.analytics.track(new ShareBarberEvent(barber, medium));
        }
    }
}
