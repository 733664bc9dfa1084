/*
 * Holds a dot index and a view, both fixed at construction; run calls highlightDot on that view
 * with a delay of 0L for the stored index.
 */
package app.core;

/**
 * A highlight DotIndicatorView.highlightDot put off: applies it to the dot at index once the delay
 * has passed.
 */
public final class DotResetTask implements Runnable {
    public final int index;
    public final DotIndicatorView view;

    public DotResetTask(int index, DotIndicatorView view) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.highlightDot(this.index, 0L);
    }
}
