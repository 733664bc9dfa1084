/*
 * Saves, lists and looks up sent events through an EventSentDao, converting them with
 * DBEventSentConverter. Each operation catches any DAO throwable into a FailureResult, logs it
 * under the class's simple name as tag, and then throws a store exception instead of returning the
 * failure.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import ttp.orbu.sdk.repository.model.DBEventSent;

public final class SentEventStore implements ItemStore {

    public final EventSentDao dao;
    public final String tag = Reflection.getOrCreateKotlinClass(SentEventStore.class).getSimpleName();


    public SentEventStore(EventSentDao dao) {
        this.dao = dao;
    }

    @Override
    public Object save(SentEvent item, Continuation<? super Unit> $completion) throws SentEventSaveException {
        Object obj;
        try {
            // The id returned by the DAO is boxed only so a failure can be told apart; save itself
            // returns Unit.
            obj = Long.valueOf(
                    dao.getEventId(
                            DBEventSentConverter.toDbEvent(item)
                    )
            );
        } catch (Throwable th) {
            obj = new FailureResult(th);
        }
        Throwable error = ResultBox.exceptionOf(obj);
        if (error != null) {
            LogDispatcher.shared.logError("SentEvent add error", tag, error);
            // Only the log keeps the cause; the thrown exception is built with no arguments.
            throw new SentEventSaveException();

        }
        return Unit.INSTANCE;
    }

    @Override
    public Object list(int limit, Continuation<? super List<SentEvent>> $completion) {
        Object obj;
        try {
            List<DBEventSent> sent = dao.listSentEvents(limit);
            // Pre-sized with Kotlin's collectionSizeOrDefault, which uses the list's size.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sent, 10));
            for (DBEventSent it : sent) {
                arrayList.add(
                        new SentEvent(
                                it.id,
                                new Date(it.sentAt)
                        )
                );
            }
            obj = arrayList;
        } catch (Throwable th) {
            obj = new FailureResult(th);
        }
        Throwable error = ResultBox.exceptionOf(obj);
        if (error != null) {
            LogDispatcher.shared.logError("SentEvent getAll error", tag, error);
            // sneakyThrow throws the exception itself, so the outer throw never runs; it lets an
            // exception escape with no throws clause.
            throw sneakyThrow(new SentEventStoreException());

        }
        return obj;
    }


    @Override
    public Object update(SentEvent item, Continuation<? super Unit> $completion) {
        Object obj;
        try {
            // Only the converted item's id is passed to idOf; update returns Unit whenever the
            // call does not throw.
            obj = Integer.valueOf(
                    dao.idOf(
                            DBEventSentConverter.toDbEvent(item).id
                    )
            );
        } catch (Throwable th) {
            obj = new FailureResult(th);
        }
        Throwable error = ResultBox.exceptionOf(obj);
        if (error != null) {
            LogDispatcher.shared.logError("SentEvent delete error", tag, error);
            throw sneakyThrow(new SentEventStoreException());

        }
        return Unit.INSTANCE;
    }

    // rethrows the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the given throwable is rethrown unchanged,
        // checked or not.
        throw (T) thrown;
    }
}
