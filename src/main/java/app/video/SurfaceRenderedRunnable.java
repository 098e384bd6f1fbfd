/*
 * A Runnable that passes the captured time value and output surface to the listener in the
 * dispatcher's b field through q. Both values are fixed at construction.
 */
package app.video;

import android.view.Surface;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher;

public final class SurfaceRenderedRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    /**
     * This field is declared as Object, although the constructor only accepts a Surface.
     */
    public final Object surface;
    public final long timeUs;

    public SurfaceRenderedRunnable(EventDispatcher eventDispatcher, Surface surface, long timeUs) {
        dispatcher = eventDispatcher;
        this.surface = surface;
        this.timeUs = timeUs;
    }

    @Override
    public final void run() {
        EventDispatcher eventDispatcher = dispatcher;
        // Throws NullPointerException here when the dispatcher is null, before the listener is
        // read.
        eventDispatcher.getClass();
        int i = Util.a;
        VideoRendererEventListener videoRendererEventListener = eventDispatcher.b;
        Object output = surface;
        videoRendererEventListener.q(timeUs, output);
    }
}
