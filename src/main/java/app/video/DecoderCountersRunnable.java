/*
 * A Runnable that reports a DecoderCounters object to the VideoRendererEventListener held in the
 * dispatcher's b field, so the report runs on whatever thread executes it. Kind 0 calls k
 * directly; any other kind first synchronizes on the counters and then calls x.
 */
package app.video;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher;

public final class DecoderCountersRunnable implements Runnable {
    public final int kind;
    public final EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderCountersRunnable(EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {
        this.kind = kind;
        dispatcher = eventDispatcher;
        counters = decoderCounters;
    }

    @Override
    public final void run() {
        EventDispatcher eventDispatcher;
        switch(kind) {
            case 0:
            eventDispatcher = dispatcher;
            // If the dispatcher is null, getClass throws NullPointerException before anything is
            // reported.
            eventDispatcher.getClass();
            int i = Util.a;
            eventDispatcher.b.k(counters);
            return;
            default:
            eventDispatcher = dispatcher;
            DecoderCounters decoderCounters = counters;
            eventDispatcher.getClass();
            // Briefly takes the counters' monitor before reporting them.
            synchronized (decoderCounters) {
            }
            // The listener is read from the dispatcher only after the monitor has been released.
            VideoRendererEventListener videoRendererEventListener = eventDispatcher.b;
            i = Util.a;
            videoRendererEventListener.x(decoderCounters);
        break;
        }
    }
}
