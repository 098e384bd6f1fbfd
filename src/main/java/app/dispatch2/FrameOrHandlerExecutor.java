/*
 * Runs submitted runnables later rather than on the calling thread. Mode 0 posts them to a
 * Choreographer as frame callbacks; other modes post them to a Handler.
 */
package app.dispatch2;

import android.os.Handler;
import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class FrameOrHandlerExecutor implements Executor {
    public final int mode;
    public final Object target;

    public FrameOrHandlerExecutor(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        // A target that does not match the mode is only detected, as ClassCastException, when a
        // task is submitted.
        switch (this.mode) {
            case 0:
                RunnableFrameCallback runnableFrameCallback = new RunnableFrameCallback(runnable, 0);
                ((Choreographer) this.target).postFrameCallback(runnableFrameCallback);
                return;
            default:
                ((Handler) this.target).post(runnable);
                return;
        }
    }
}
