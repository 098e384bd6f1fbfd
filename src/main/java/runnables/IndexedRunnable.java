package runnables;

/**
 * Posted when a list fails to load: it captures nothing, so the screen keeps what it shows.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
    }
}
