/*
 * A callback that writes two captured strings onto the authenticated user once the authentication
 * provider hands that user over; the integer kind chooses which pair of fields receives them.
 */
package app.api.mapper;

import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.User;

public final class AuthenticatedUserUpdater implements ApiAuthenticationProvider.UpdateAuthenticatedUserCallback {
    public final int kind;
    public final String firstValue;
    public final String secondValue;

    public AuthenticatedUserUpdater(String firstValue, String secondValue, int kind) {
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    // Copies both values onto the authenticated user; kind 0 treats the user as a barber.
    @Override
    public final void onUserUpdated(User user) {
        int kind = this.kind;
        switch(kind) {
            case 0:
            // The cast has no null check, so a null user passes it and the next assignment throws
            // NullPointerException; a user that is not a Barber throws ClassCastException.
            Barber barber = (Barber) user;
            barber.profileUrl = this.firstValue;
            barber.profileUrlPath = this.secondValue;
        break;
            default:
            // Any nonzero kind skips a null user silently; the first value becomes the name and
            // the second becomes the email.
            if (user != null) {
                user.name = this.firstValue;
                user.email = this.secondValue;
            }
        break;
        }
    }
}
