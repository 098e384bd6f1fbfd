/*
 * A Runnable that forwards an int count and a long elapsed value to the listener in the
 * dispatcher's b field. The two constructors differ only in parameter order, and that order fixes
 * kind: (int, long) sets 0 and routes to t, while (long, int) sets 1 and routes to s.
 */
package app.video;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher;

public final class VideoEventRunnable implements Runnable {
    public final int kind;
    public final EventDispatcher dispatcher;
    public final int count;
    public final long elapsedMs;

    public VideoEventRunnable(EventDispatcher eventDispatcher, int count, long elapsedMs) {
        kind = 0;
        dispatcher = eventDispatcher;
        this.count = count;
        this.elapsedMs = elapsedMs;
    }

    /**
     * Swapping the argument order is what selects kind 1, so a caller picks the target method by
     * the order in which it passes the arguments.
     */
    public VideoEventRunnable(EventDispatcher eventDispatcher, long elapsedMs, int count) {
        kind = 1;
        dispatcher = eventDispatcher;
        this.elapsedMs = elapsedMs;
        this.count = count;
    }

    @Override
    public final void run() {
        int count = this.count;
        long elapsedMs = this.elapsedMs;
        EventDispatcher eventDispatcher = dispatcher;
        // A null dispatcher fails here with NullPointerException for both kinds.
        eventDispatcher.getClass();
        switch(kind) {
            case 0:
            int i = Util.a;
            eventDispatcher.b.t(count, elapsedMs);
            return;
            default:
            i = Util.a;
            eventDispatcher.b.s(count, elapsedMs);
        break;
        }
    }
}
