package rollouts;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy;
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy;
import com.telviren.mobile.android.telviren.api.models.User;

/**
 * Copies the saved cancellation and no-show policies, either possibly null, onto the signed-in
 * barber. The response body is kept with them but not read.
 */
public final class RolloutsRegistrationTask implements ApiAuthenticationProvider.UpdateAuthenticatedUserCallback {
    public final JsonObject json;
    public final CancellationPolicy cancellationPolicy;
    public final NoShowPolicy noShowPolicy;
    public final int kind;

    public RolloutsRegistrationTask(JsonObject json, CancellationPolicy cancellationPolicy, NoShowPolicy noShowPolicy, int kind) {
        this.json = json;
        this.cancellationPolicy = cancellationPolicy;
        this.noShowPolicy = noShowPolicy;
        this.kind = kind;
    }

    @Override
    public final void onUserUpdated(User user) {
        Barber barber = (Barber) user;
        barber.cancellationPolicy = cancellationPolicy;
        barber.noShowPolicy = noShowPolicy;
    }
}
