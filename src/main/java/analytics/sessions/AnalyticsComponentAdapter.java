/*
 * Lets one object serve as a Firebase component factory, a Guava function and a media3 listener
 * event, with the final kind field choosing what create and invoke(Object) do. apply ignores kind
 * and always builds a DefaultAnalyticsCollector from the given Clock. The iteration-finished
 * invoke does nothing for any kind. Some constructors take kind directly; the event-time ones fix
 * it to 16, 10 or 20.
 */
package analytics.sessions;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.common.base.Function;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

/**
 * Shared implementation of several factory and listener callbacks, chosen by kind.
 */
public final class AnalyticsComponentAdapter implements ComponentFactory,
        Function, ListenerSet.Event, ListenerSet.IterationFinishedEvent {

    /**
     * Set once in a constructor; only create and invoke(Object) read it.
     */
    public final int kind;

    public AnalyticsComponentAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener, FlagSet flagSet) {
        // Nothing is done once an iteration finishes.
    }

    @Override
    public Object apply(Object clock) {
        // The argument must be a Clock, or the cast throws ClassCastException.
        return new DefaultAnalyticsCollector((Clock) clock);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Kind 0 goes to c, kind 1 to a, and every other value, negatives included, to b.
        switch (kind) {
            case 0:
                return FirebaseSessionsRegistrar.c(componentContainer);
            case 1:
                return FirebaseSessionsRegistrar.a(componentContainer);
            // Kinds fixed by the event-time constructors, such as 16, land here.
            default:
                return FirebaseSessionsRegistrar.b(componentContainer);
        }
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            // Only kind 4 calls a listener, which must be a Player.Listener or the cast throws.
            case 4: {
                ((Player.Listener) o).o();
                break;
            }
            // These kinds return at once; unlisted values such as 3 or 19 reach the end of the
            // switch with the same outcome.
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28: {
                return;
            }
        }
    }

    /**
     * Kind 16 falls in the returning cases of invoke(Object).
     */
    public AnalyticsComponentAdapter(AnalyticsListener.EventTime eventTime, int intValue, long longValue) {
        this.kind = 16;
    }

    public AnalyticsComponentAdapter(AnalyticsListener.EventTime eventTime, long longValue) {
        this.kind = 10;
    }

    public AnalyticsComponentAdapter(AnalyticsListener.EventTime eventTime, long longValue, int intValue) {
        this.kind = 20;
    }

    /**
     * The caller's kind is kept; the other arguments only pick this overload.
     */
    public AnalyticsComponentAdapter(AnalyticsListener.EventTime eventTime, Format format,
            DecoderReuseEvaluation evaluation, int kind) {
        this.kind = kind;
    }

    public AnalyticsComponentAdapter(AnalyticsListener.EventTime eventTime, Object value, int kind) {
        this.kind = kind;
    }

    public AnalyticsComponentAdapter(AnalyticsListener.EventTime eventTime, String text,
            long firstValue, long secondValue, int kind) {
        this.kind = kind;
    }
}
