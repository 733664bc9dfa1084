/*
 * Data-access contract for sent events: id lookup, event id, latest event by key, and a listing
 * capped by a limit.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.repository.model.DBEventSent;

public interface Dao {
    int idOf(String orbuId);

    long getEventId(DBEventSent e);

    DBEventSent findLastSent(String key);

    List<DBEventSent> listSentEvents(int limit);
}
