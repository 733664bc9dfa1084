package app.core;

import java.util.List;

import kotlin.Unit;

public interface ItemStore {
    Object list(int max, Continuation<? super List<SentEvent>> completion);

    /**
     * Only save declares SentEventSaveException; list and update declare no checked exceptions.
     */
    Object save(SentEvent data, Continuation<? super Unit> continuation) throws SentEventSaveException;

    Object update(SentEvent data, Continuation<? super Unit> continuation);
}
