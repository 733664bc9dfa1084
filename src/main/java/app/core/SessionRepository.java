/*
 * Asynchronous store of TtpUser sessions in which every call takes a continuation callback: save,
 * get, update, find by user id, and list all.
 */
package app.core;

import java.util.List;

import kotlin.Unit;

public interface SessionRepository {
    Object saveSession(TtpUser user, ContinuationCallback2<? super Unit> continuation);

    Object getSession(ContinuationCallback2<? super TtpUser> continuation);

    Object updateSession(TtpUser user, ContinuationCallback2<? super Unit> continuation);

    /**
     * Lookup by the given string; it may throw SessionFindException.
     */
    Object findSession(String userId, ContinuationCallback2<? super TtpUser> continuation) throws SessionFindException;

    Object getAllSessions(ContinuationCallback2<? super List<TtpUser>> continuation);

}
