/*
 * Runnable that, when run, passes a stored boolean to one of two targets chosen by kind:
 * FirebaseInstallations.b for kind 0, or the listener held in dispatcher.b for kind 1. Each
 * constructor fixes kind and target together, so the cast in run always matches the stored target.
 */
package app.dispatch3;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.firebase.installations.FirebaseInstallations;

public final class DeferredDispatch implements Runnable {

    // 0: FirebaseInstallations target, 1: audio event dispatcher target
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredDispatch(AudioRendererEventListener.EventDispatcher target, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Object object = FirebaseInstallations.m;
                ((FirebaseInstallations) target).b(flag);
                return;
            }
            default: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                dispatcher.getClass();
                int i = Util.a;
                dispatcher.b.b(flag);
                return;
            }
        }
    }

    public DeferredDispatch(FirebaseInstallations target) {
        this.kind = 0;
        this.target = target;
        // This constructor takes no flag, so case 0 always calls b(false).
        this.flag = false;
    }

}
