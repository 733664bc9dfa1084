package app.core;

import java.util.List;

import kotlin.Unit;

/**
 * Continuation-style session store; each method delivers its result through the callback.
 */
public interface SessionRepository {
    Object saveSession(TtpUser ttpUser, ContinuationCallback2<? super Unit> continuationCallback2);

    Object getSession(ContinuationCallback2<? super TtpUser> continuationCallback2);

    Object updateSession(TtpUser ttpUser, ContinuationCallback2<? super Unit> continuationCallback2);

    /**
     * Lookup by the given string; it may throw ErrorWrapperTwo.
     */
    Object findSession(String str, ContinuationCallback2<? super TtpUser> continuationCallback2) throws ErrorWrapperTwo;

    Object getAllSessions(ContinuationCallback2<? super List<TtpUser>> continuationCallback2);

}
