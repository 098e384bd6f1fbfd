package media.defaults;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.User;

import java.util.List;

/**
 * Depending on its kind, hands a list to a {@linkplain Player.Listener} or stores it on the
 * authenticated {@linkplain Barber} as its services.
 */
public final class BarberListUpdater implements ApiAuthenticationProvider.UpdateAuthenticatedUserCallback,
        ListenerSet.Event {

    public final int kind;
    public final List barbers;
    private final AnalyticsListener.EventTime eventTime;

    public BarberListUpdater(AnalyticsListener.EventTime eventTime, List barbers) {
        this.eventTime = eventTime;
        this.kind = 1;
        this.barbers = barbers;
    }

    public BarberListUpdater(List barbers, int kind) {
        this.eventTime = null;
        this.kind = kind;
        this.barbers = barbers;
    }

    @Override
    public void onUserUpdated(User user) {
        // Every kind stores the same list. The user must be a Barber or the cast throws. The list
        // is kept by reference, so later changes to it show on the user.
        switch (kind) {
            case 2: {
                ((Barber) user).services = barbers;
                break;
            }
            case 3: {
                ((Barber) user).services = barbers;
                break;
            }
            case 4: {
                ((Barber) user).services = barbers;
                break;
            }
            default: {
                ((Barber) user).services = barbers;
                break;
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        // Kind 0 passes the list to a player listener and kind 1, set by the event-time
        // constructor, passes it with its event time to an analytics listener. Other kinds do nothing.
        if (kind == 0) {
            ((Player.Listener) listener).onCues(barbers);
        } else if (kind == 1) {
            ((AnalyticsListener) listener).onCues(eventTime, barbers);
        }
    }
}
