/*
 * Executes runnables either directly or through ArchTaskExecutor. Mode 0 runs each one on the
 * calling thread before execute returns; other modes hand it to an executor reached via
 * ArchTaskExecutor.a().
 */
package app.util.compat;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class DirectOrArchExecutor implements Executor {
    public final int mode;

    public DirectOrArchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                ArchTaskExecutor.a().a.b.execute(runnable);
                return;
        }
    }
}
