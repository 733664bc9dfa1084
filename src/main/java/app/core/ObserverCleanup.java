/*
 * Task that detaches an observer entry: it re-posts any queued message 1235 for the entry's token,
 * clears the token's listener, and removes itself from the ContextHolder of the manager's context.
 */
package app.core;

public final class ObserverCleanup implements ObserverTask {
    public final ObserverEntry observer;

    public ObserverCleanup(ObserverEntry observer) {
        this.observer = observer;
    }

    @Override
    public void execute() {
        // 有待处理的消息时，移除后立即重新投递
        if (observer.manager.handler.hasMessages(1235, observer.token)) {
            observer.manager.handler.removeMessages(1235, observer.token);
            // Since removeMessages first drops every queued copy for the token, the queue keeps a
            // single freshly sent one.
            observer.manager.handler.obtainMessage(1235, observer.token).sendToTarget();
        }
        observer.token.listener = null;
        ((ContextHolder) AppContext5.holderFactory.get(observer.manager.appHolder.context)).removeObserver(this);
        String msg = "remove observer " + observer.token + ", " + this;
        LogSink logSink = AppLog.logSink;
    }
}
