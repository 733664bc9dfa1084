/*
 * A Runnable that binds a lifecycle owner to a dot indicator when it runs. Both references are
 * captured at construction, so posting it defers the binding until the queue reaches it.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Posted to the interest guide's dot indicator: hands it the page's lifecycle once it is attached.
 */
public final class IndicatorStateRunnable implements Runnable {
    public final DotIndicatorView dots;
    public final LifecycleOwner lifecycleOwner;

    public IndicatorStateRunnable(DotIndicatorView dots, LifecycleOwner lifecycleOwner) {
        this.dots = dots;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void run() {
        this.dots.setLifecycleOwner(this.lifecycleOwner);
    }
}
