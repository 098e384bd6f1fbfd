/*
 * Passes its stored boolean to the b method of each Player.Listener a ListenerSet invokes it on.
 */
package media.defaults;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerBooleanEvent implements ListenerSet.Event {

    public final boolean enabled;

    public PlayerBooleanEvent(boolean enabled)  {
        this.enabled = enabled;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).b(enabled);
    }
}
