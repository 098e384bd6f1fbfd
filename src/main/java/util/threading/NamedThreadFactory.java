package util.threading;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} which creates a new {@link Thread} using a given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    /**
     * A constructor for {@link NamedThreadFactory}.
     *
     * @param threadName is the thread name which this {@link ThreadFactory} will give each
     *                   {@link Thread} it creates.
     */
    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    /**
     * Creates a new Thread using a given {@link Runnable} and the name given in the constructor.
     *
     * @param action A {@link Runnable} which the {@link Thread} being created will execute.
     * @return The newly created {@link Thread}.
     */
    @Override
    public Thread newThread(Runnable action) {
        // Reading this field makes sure Util is initialized.
        int sdkInt = Util.SDK_INT;
        // Every thread gets the same name, so names do not tell these threads apart. The thread is
        // returned unstarted, and it takes its daemon status from the thread that creates it.
        return new Thread(action, threadName);
    }
}
