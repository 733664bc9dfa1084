package app.core;

/**
 * Each run clears the flag at most once; later runs do nothing until something sets pending again.
 */
public final class FlagResetTask implements Runnable {
    public final StateHolder2 target;

    public FlagResetTask(StateHolder2 holder) {
        this.target = holder;
    }

    @Override
    public final void run() {
        StateHolder2 t = this.target;
        if (t.pending) {
            t.pending = false;
            t.getClass();
        }
    }
}
