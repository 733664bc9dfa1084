/*
 * Declares the storage contract for DBEvent records: listing their ids, paged queries and id-list
 * lookups, single-record lookup, insertion, and deletion either by UUID or by name.
 */
package app.core;

import java.util.List;
import java.util.UUID;

import ttp.orbu.sdk.repository.model.DBEvent;

public interface EventDao {
    List<String> listIds();

    List<DBEvent> queryEvents(String query, int pageSize);

    long insertEvent(DBEvent event);

    int deleteByUuid(UUID uuid);

    DBEvent findEvent(String eventUuid);

    int deleteByName(String eventName);

    List<DBEvent> findEventsByIds(List<String> eventIds, int pageSize);
}
