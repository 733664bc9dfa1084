/*
 * Defers AppLogEventLogger.logShow for one word until the callable runs, so it can be handed to an
 * executor or task, and returns whatever logShow returns.
 */
package Y;

import X.CommentSearchWord;
import X.AppLogEventLogger;

import java.util.concurrent.Callable;

/**
 * Logs a comment search word as shown (kind 28: a word the qrec-virtual setting keeps off screen).
 */
public final class CommentSearchWordCallable implements Callable<Object> {
    public final CommentSearchWord word;
    public final int kind;

    public CommentSearchWordCallable(CommentSearchWord word, int kind) {
        this.word = word;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return AppLogEventLogger.logShow(word);
    }
}
