/*
 * A critical section that asks the uploader's JobInfoScheduler to schedule the next upload job for
 * a transport context. The job gets one more than the stored attempt, and the last scheduler
 * argument is always false.
 */
package transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RescheduleSection implements SynchronizationGuard.CriticalSection {
    /**
     * Attempt number of the run that is deferring; for example, 2 schedules attempt 3.
     */
    public final int attempt;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public RescheduleSection(Uploader uploader, TransportContext transportContext, int attempt) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        ((JobInfoScheduler) this.uploader.d).schedule(this.transportContext, this.attempt + 1, false);
        // The section has no result to report, so it always returns null.
        return null;
    }
}
