/*
 * Runnable that passes its page event to the dispatcher's onUpdated, reporting any Throwable to
 * ErrorReporter instead of letting it escape.
 */
package app.core;

import X.ErrorReporter;

public final class RetryEventTask implements Runnable {

    public final PageEvent event;

    public RetryEventTask(PageEvent event) {
        this.event = event;
    }

    public final void run() {
        PageEvent param = event;
        try {
            PlayerEventDispatcher.INSTANCE.onUpdated(param);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

}
