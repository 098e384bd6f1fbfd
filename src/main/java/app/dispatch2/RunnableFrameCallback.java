/*
 * Adapts a Runnable to a Choreographer frame callback: doFrame runs the runnable when the posted
 * frame fires, ignores the frame time, and behaves the same in every mode.
 */
package app.dispatch2;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final int mode;
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable, int mode) {
        this.mode = mode;
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long j) {
        switch (this.mode) {
            case 0:
                this.runnable.run();
                return;
            default:
                this.runnable.run();
                return;
        }
    }
}
