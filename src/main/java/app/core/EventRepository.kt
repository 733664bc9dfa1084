/*
 * Stores events through eventDao and, for a new event, decides from the current config whether it
 * should be recorded. save inserts a DBEvent unless the standalone feature is allowed. delete
 * returns that accept-or-reject decision based on the event's frequency policy. Read methods map
 * database rows back through toEvent. Each DAO call is wrapped so that a failure is logged and
 * rethrown as an operation-specific exception.
 */
package app.core

import java.security.SecureRandom
import java.text.ParseException
import java.util.UUID
import org.json.JSONException
import ttp.orbu.sdk.repository.model.DBEvent

class EventRepository(
    private val eventDao: EventDao,
    private val sentDao: Dao,
    private val configHolder: CurrentConfigHolder,
    private val eventFactory: EventMapper,
    private val random: SecureRandom
) : SuspendCallback {

    @Throws(EventParseException::class, ParseException::class, JSONException::class)
    fun toEvent(event: DBEvent): Event<Payload> {
        // A null result from parseEvent is turned into an exception by error, so callers never
        // receive null.
        return eventFactory.parseEvent(event) ?: error("")
    }

    override suspend fun listNames(): List<String> {
        return runCatching {
            eventDao.listIds()
        }.onFailure { t ->
            writeLog(
                message = "Event getAllTypes error",
                tag = TAG
            ) {
                error(it, TAG, t)
            }
            throw EventTypesReadException(t)
        }.getOrThrow()
    }

    override suspend fun containsId(id: UUID): Boolean {
        return runCatching {
            // True when deleteByUuid reports more than zero rows, so a matching row is removed as
            // part of this check.
            eventDao.deleteByUuid(id) > 0
        }.onFailure { t ->
            writeLog(
                message = "Event delete error",
                tag = TAG
            ) {
                error(it, TAG, t)
            }
            throw EventDeleteException(t)
        }.getOrThrow()
    }

    override suspend fun save(t: Event<Payload>) {
        runCatching {
            // Inserts only when the standalone feature is not allowed; when it is allowed the call
            // does nothing and does not throw.
            if (!ConfigContainer.get().components.featureChecker.isAllowed("standalone"))
                eventDao.insertEvent(
                    DBEvent(
                        t.uuid,
                        t.createdAt,
                        t.source,
                        t.payload.toJson()
                    )
                )
        }.onFailure { t2 ->
            writeLog(
                message = "Event add error",
                tag = TAG
            ) {
                error(it, TAG, t2)
            }
            throw EventAddException(t2)
        }
    }

    override suspend fun delete(t: Event<Payload>): Boolean {
        return runCatching {
            // A missing config throws NullPointerException here, which is rethrown as
            // EventValidationException.
            val config = configHolder.get()!!
            val eventType =
                config.events.find { it.name == t.source }?.type
                    ?: t.retention
            // OncePolicy accepts only if nothing was ever sent under this name. SampleStrategy
            // with size 4 accepts when nextInt(4) returns 0, so about one event in four.
            when (eventType) {
                OncePolicy -> sentDao.findLastSent(eventName = t.source) == null
                is SampleStrategy -> random.nextInt(eventType.size) == 0
                is TimedStrategy -> {
                    val eventTime =
                        eventDao.findEvent(name = t.source)?.createdAt?.time
                    val sentTime =
                        sentDao.findLastSent(eventName = t.source)?.timestamp
                    val lastOccurrence =
                        listOfNotNull(eventTime, sentTime).maxOrNull()
                    // Uses the later of the stored event time and the last sent time. With last
                    // 1000, duration 500 and a new event at 1600, 1500 < 1600 accepts; at 1400 it
                    // rejects. If neither time exists, null != false is true, so the event is
                    // accepted.
                    lastOccurrence
                        ?.let { it + eventType.duration < t.createdAt.time } != false
                }

                is AlwaysFrequency -> true
                is NeverFrequency -> false
            }
        }.onFailure { t2 ->
            writeLog(
                message = "Error while verifying if the event is valid",
                tag = TAG
            ) {
                error(it, TAG, t2)
            }
            throw EventValidationException(t2)
        }.getOrThrow()
    }

    override fun listItems(amount: Int, ids: List<String>): List<Event<Payload>> {
        return runCatching {
            // A single row that fails to parse aborts the whole list with EventReadException.
            eventDao.findEventsByIds(filter = ids, amount = amount).map(::toEvent)
        }.onFailure { t ->
            writeLog(
                message = "Event getAll error",
                tag = TAG
            ) {
                error(it, TAG, t)
            }
            throw EventReadException(t)
        }.getOrThrow()
    }

    @Throws(ConfigExistsException::class)
    override suspend fun countItems(type: String): Int {
        return runCatching {
            // Returns the count reported by deleteByName, so rows of that name are removed as a
            // side effect.
            eventDao.deleteByName(name = type)
        }.onFailure { t ->
            writeLog(
                message = "Event countByType error",
                tag = TAG
            ) {
                error(it, TAG, t)
            }
            throw ConfigExistsException(t)
        }.getOrThrow()
    }

    @Throws(EventReadException::class)
    override suspend fun queryItems(type: String, limit: Int): List<Event<Payload>> {
        return runCatching {
            // Rows are mapped through toEvent, so a parse failure surfaces as EventReadException.
            eventDao.queryEvents(eventName = type, limit).map(::toEvent)
        }.onFailure { t ->
            writeLog(
                message = "Event getByType error",
                tag = TAG
            ) {
                error(it, TAG, t)
            }
            throw EventReadException(t)
        }.getOrThrow()
    }

    companion object {
        private val TAG = EventRepository::class.java.simpleName
    }
}
