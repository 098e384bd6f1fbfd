/*
 * Delivers a captured RolloutsState to a subscriber when run, so the call can be handed to an
 * executor. Both kinds make the same call, and the subscriber must be a
 * CrashlyticsRemoteConfigListener.
 */
package rollouts.listener;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateNotifier implements Runnable {
    public final int kind;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    public RolloutsStateNotifier(RolloutsStateSubscriber subscriber, RolloutsState state, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.state = state;
    }

    @Override
    public void run() {
        // Kind 0 and every other value reach the same call, so kind does not change the result.
        switch (kind) {
            case 0:
                ((CrashlyticsRemoteConfigListener) subscriber).onRolloutsStateChanged(state);
                return;
            default:
                ((CrashlyticsRemoteConfigListener) subscriber).onRolloutsStateChanged(state);
                return;
        }
    }
}
