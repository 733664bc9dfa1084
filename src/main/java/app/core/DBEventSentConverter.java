/*
 * Converts a SentEvent into a DBEventSent holding its kind and the getTime() value of its
 * lastSentDate.
 */
package app.core;

import ttp.orbu.sdk.repository.model.DBEventSent;

public final class DBEventSentConverter {
    public static final DBEventSent toDbEvent(SentEvent sentEvent) {
        String str = sentEvent.kind;
        return new DBEventSent(str, sentEvent.lastSentDate.getTime());
    }
}
