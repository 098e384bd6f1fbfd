package actions;

import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.User;

/**
 * Clears a deleted program from the signed-in barber: kind 4 the referral program, any other kind
 * the loyalty program.
 */
public final class UserUpdateAction implements ApiAuthenticationProvider.UpdateAuthenticatedUserCallback {
    public final int kind;

    public UserUpdateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onUserUpdated(User user) {
        if (kind == 4) {
            ((Barber) user).referralProgram = null;
        } else {
            ((Barber) user).loyaltyProgram = null;
        }
    }
}
