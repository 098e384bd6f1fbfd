/*
 * Runs profile installation off the calling thread. Mode 0 starts a one-thread pool and submits a
 * mode 1 copy of itself. Mode 1 calls ProfileInstaller.b with a DirectOrArchExecutor in mode 0,
 * which runs that work on the pool thread.
 */
package app.profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import app.util.compat.DirectOrArchExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallRunnable implements Runnable {
    public final int mode;
    public final Context context;

    public ProfileInstallRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // With no core threads and a 0 ms keep-alive, the one worker thread ends as soon
                // as its queue is empty.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallRunnable(this.context, 1));
                break;
            default:
                DirectOrArchExecutor executor = new DirectOrArchExecutor(0);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.b(this.context, executor, diagnosticsCallback, false);
                break;
        }
    }
}
