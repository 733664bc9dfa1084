package app.core;

/**
 * Ignores the result, fires the sync notice and always returns null.
 */
public final class NullResultHandler implements TaskContinuation {

    @Override
    public final Object handle(TaskResult result) {
        AbSyncNotifier.notifySync();
        return null;
    }
}
