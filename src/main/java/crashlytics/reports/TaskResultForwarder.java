/*
 * Copies the outcome of a finished Tasks API task into the held TaskCompletionSource: the result
 * on success, the exception on failure. The variant fixed at construction picks either the try
 * setters, which leave an already completed source as is, or the strict setters, which throw if
 * the source is already completed.
 */
package crashlytics.reports;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.ExecutorService;

public final class TaskResultForwarder implements Continuation {
    // Variants 0 and 1 use the try* setters, the others the strict setters
    public final int variant;
    public final TaskCompletionSource source;

    public TaskResultForwarder(int i2, TaskCompletionSource taskCompletionSource) {
        this.variant = i2;
        this.source = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        switch (this.variant) {
            case 0:
                TaskCompletionSource taskCompletionSource = this.source;
                ExecutorService executorService = Utils.a;
                // getResult is read only after isSuccessful, since on a failed task it would throw
                // instead of returning.
                if(task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                }
                else if(task.getException() != null) {
                    taskCompletionSource.trySetException(task.getException());
                }
                return null;
            case 1:
                TaskCompletionSource taskCompletionSource2 = this.source;
                ExecutorService executorService2 = Utils.a;
                if(task.isSuccessful()) {
                    taskCompletionSource2.trySetResult(task.getResult());
                }
                else if(task.getException() != null) {
                    taskCompletionSource2.trySetException(task.getException());
                }
                return null;
            default:
                TaskCompletionSource taskCompletionSource3 = this.source;
                ExecutorService executorService3 = Utils.a;
                if(task.isSuccessful()) {
                    taskCompletionSource3.setResult(task.getResult());
                }
                else if(task.getException() != null) {
                    taskCompletionSource3.setException(task.getException());
                }
                // Returns null whatever the outcome, so a task chained on this continuation
                // carries no result.
                return null;
        }
    }
}
