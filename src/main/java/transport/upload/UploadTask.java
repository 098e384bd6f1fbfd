/*
 * Runs one upload attempt for a transport context and always runs the completion callback
 * afterwards. It first runs a DispatchingCallback over the event store as a critical section, then
 * checks connectivity. When offline it runs a RescheduleSection, and when online it calls
 * logAndUpdateState. If the guard throws SynchronizationException, it reschedules the job directly
 * with attempt + 1.
 */
package transport.upload;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.events.DispatchingCallback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadTask implements Runnable {
    public final int attempt;
    public final Runnable completionCallback;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public UploadTask(Uploader uploader, TransportContext transportContext, int attempt, Runnable runnable) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
        this.completionCallback = runnable;
    }

    @Override
    public final void run() {
        TransportContext context = transportContext;
        int attempt = this.attempt;
        Runnable runnable = this.completionCallback;
        Uploader uploader = this.uploader;
        // Cast to SQLiteEventStore below, so the guard must be an SQLiteEventStore or a
        // ClassCastException escapes; finally still runs the callback.
        SynchronizationGuard synchronizationGuard = uploader.f;
        try {
            EventStore eventStore = uploader.c;
            ((SQLiteEventStore) synchronizationGuard).runCriticalSection(new DispatchingCallback(eventStore, 16));

            // getActiveNetworkInfo returns null when no network is active, which is why the next
            // check tests for null first.
            NetworkInfo networkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
            // Both a null network and a disconnected one are treated as offline.
            if (networkInfo == null || !networkInfo.isConnected()) {
                ((SQLiteEventStore) synchronizationGuard).runCriticalSection(new RescheduleSection(uploader, context, attempt));
            } else {
                // Runs outside any critical section started by this method.
                uploader.logAndUpdateState(context, attempt);
            }
        } catch (SynchronizationException e) {
            ((JobInfoScheduler) uploader.d).schedule(context, attempt + 1, false);
        } finally {
            // Runs after success, rescheduling or a SynchronizationException, and before any other
            // exception propagates.
            runnable.run();
        }
    }
}
