package runnables;

/**
 * A posted step that needs no target, selected by index. Index 2 is a failed image load on the
 * client home tab: the images already shown are kept, so nothing changes.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override
    public void run() {
    }
}
