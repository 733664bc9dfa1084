package app.core

import java.util.Date
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import ttp.orbu.sdk.constants.TTPErrorCode

/**
 * Runs an endless dispatch loop inside the flow returned by fetch: each cycle waits, reloads the
 * ingest config, purges expired stored events and then sends every stored event type, reporting
 * each outcome as a ConfigSuccess or ConfigFailure on the flow.
 */
internal class EventProcessor(
    private val api: ProviderAdapter, private val seedProvider: SeedProvider, private val challengeSolver: ChallengeSolver,
    private val eventStore: EventStore, private val cache: SentEventStore, private val metadataProvider: MetadataProvider,
    private val logSender: LogSender, private val eventSink: SampleCollector

): BaseEventFetcher<DispatchStatus, DispatchError> {

    /**
     * Set by fetch to the collector of the running flow; until that flow is collected it is null,
     * and every `collector?.emit` call is skipped.
     */
    var collector: FlowCollector<ConfigResult<DispatchStatus, DispatchError>>? = null

    private val tag = EventProcessor::class.simpleName

    /**
     * The flow is cold, so nothing is dispatched until it is collected, and the loop then runs for
     * as long as the collecting coroutine stays active.
     */
    override suspend fun fetch(): Flow<ConfigResult<DispatchStatus, DispatchError>> = flow {
        collector = this
        dispatchEvents()
    }

    /**
     * After any caught failure this emits one ConfigFailure, waits 10 000 ms and calls itself
     * again, so the whole cycle restarts from a fresh config fetch.
     */
    private suspend fun dispatchEvents() {

        try {
            // The config read here supplies the delay for the first pass; every later pass uses
            // the config reloaded after its wait.
            var config = api.get() as IngestConfig

            // Each pass waits for reportingSettingsDelay ms, or 10 000 ms when that value is zero
            // or negative (for example -1 gives a 10 s wait).
            while (coroutineContext.isActive) {
                // 1. Wait for the configured reporting delay
                // 2. Fetch Configuration Settings
                // 3. Purge all stale entries at the configuration fetch level

                delay(if(config.reportingSettingsDelay <= 0L) 10_000L else config.reportingSettingsDelay)
                config = api.get() as IngestConfig

                // Purging runs before event types are listed, so expired events are neither
                // counted nor sent.
                purge(config)

                val eventsToProcess = eventStore.fetchAvailableEventTypes()

                // With nothing stored, the pass still reports NoEventTypes and goes straight back
                // to waiting.
                if (eventsToProcess.isEmpty()) {
                    collector?.emit(ConfigSuccess(NoEventTypes))
                    continue
                }

                // "sample" events take the one-at-a-time path that hands them to listeners; every
                // other type is sent in batches through logSender.
                eventsToProcess.forEach { eventType ->
                    when(eventType) {
                        "sample" -> {
                            processSampleEvents(config)
                        }
                        else -> {
                            processEvents(eventType, config)
                        }
                    }
                }
            }
            return
        } catch (_: ConfigParsingDownloadErrorException) {
            collector?.emit(ConfigFailure(ConfigDownloadError))
        } catch (_: ConfigValidationErrorException) {
            collector?.emit(ConfigFailure(MissingSecretKeyError))
        } catch (_: Throwable) {
            collector?.emit(ConfigFailure(NoSamplePending))
        }
        // retry after a failure
        delay(10_000L)
        dispatchEvents()
    }

    /**
     * Uses the first reporting entry whose eventType matches; when no entry matches, it throws
     * with fieldName "maxBatch", which handleConfigError reports as ConfigParsingDownloadError.
     */
    @Throws(ConfigFieldErrorException::class)
    private fun getMaxBatchSize(eventType: String, config: IngestConfig): Int {
        return config.reporting.find {
            it.eventType == eventType
        }?.maxEventBatchSize ?: throw ConfigFieldErrorException(
            "maxBatch", "Error getting maxEventBatchSize from configuration"
        )
    }

    /**
     * The count is read once and bounds the loop: with 250 events and a limit of 100, it sends
     * batches of 100, 100 and 50 and then stops at 0; an empty fetch ends it early.
     */
    private suspend fun processEvents(eventType: String, config: IngestConfig) {

        // This is declared outside the try so that the LogBatchError handler receives the batch
        // that failed.
        val events = mutableListOf<Event<out EventPayload>>()

        try {
            val limit = getMaxBatchSize(eventType, config)
            val totalEvents = eventStore.fetchEventsCount(eventType)

            LogUtils.logInfo("Processing $totalEvents events for kind: $eventType with maxBatchSize: $limit", tag)

            var remainingEventsToProcess = totalEvents
            while (remainingEventsToProcess > 0) {

                // The list is cleared so that a batch never carries events left over from the
                // previous one.
                events.clear()
                // fetch the next batch of events
                events.addAll(eventStore.fetchEvents(eventType, limit))
                if (events.isEmpty()) {
                    break
                }

                // A new challenge is solved for each batch, using the Logs directory.
                val challengeHeaders = solveChallenge(config.validationConfigItem.challengeType, LogDirectory.Logs)

                // fetch the metadata for the event type and combine with the main headers.
                val headers = metadataProvider.fetchMetaData(eventType) ?: emptyMap()

                // Create the logs payload for sending
                val logParams = EventParametersFactory.constructEventParameters(events, eventType, challengeHeaders, headers, config.appId)

                // Events are deleted only after log returns; a LogBatchError skips processItems
                // and leaves the decision to handleBatchFailure.
                logSender.log(logParams)
                processItems(events)
                collector?.apply {
                    val eventIds = events.map { it.eventId.toString() }
                    collector?.emit(ConfigSuccess(SentEvents(eventType, eventIds.toList())))
                }

                // Subtracting the real batch size lets a short final batch end the loop without
                // overshooting.
                remainingEventsToProcess -= events.size

                // The sent-events cache is trimmed after every batch, not only once per cycle.
                purgeStaleEntries(config)
            }
        } catch (configException: ConfigFieldErrorException) {
            handleConfigError(configException)
        } catch (apiException: ApiCallException) {
            handleError(apiException)
        } catch (challengeException: ConfigChallengeErrorException) {
            handleError(challengeException)
        } catch (logError: LogBatchError) {
            handleBatchFailure(logError, events, eventType)
        } catch (_: Throwable) {
            collector?.emit(ConfigFailure(NoSamplePending))
        }
    }

    /**
     * Each event is deleted from the store and then recorded in the cache, with createdOn as its
     * lastSentDate; when the delete fails, the cache add is skipped for that event, and a failure
     * on one item never stops the rest.
     */
    private suspend fun processItems(items: List<Event<out EventPayload>>) {
        items.forEach {
            try {
                eventStore.deleteEventById(it.eventId)
                cache.addSentEvent(
                    SentEvent(it.eventType, lastSentDate = it.createdOn)
                )
            } catch (_: DeleteEventException) {
                collector?.emit(ConfigFailure(DeleteEventError(it.eventId.toString(), it.eventType)))
            } catch (_: AddSentEventException) {
                collector?.emit(ConfigFailure(AddSentEventError(it.eventId.toString(), it.eventType)))
            } catch (_: Throwable) {
                // any other failure for a single item is ignored
            }
        }
    }

    /**
     * Only HashCash requests a seed; a seed typed None yields no headers, and a null seedId throws
     * a ConfigFieldErrorException, which ends as ConfigParsingDownloadError through
     * handleConfigError and handleError.
     */
    private suspend fun solveChallenge(challenge: ChallengeTypeEnum, logDirectory: LogDirectory): Map<String, String> {

        if (challenge != ChallengeTypeEnum.HashCash) return emptyMap()

        val seedResponse = seedProvider.fetchSeed(logDirectory)

        if (seedResponse.challengeType == ChallengeTypeEnum.None) return emptyMap()

        if (seedResponse.seedId == null)
            throw ConfigFieldErrorException("seedId", "Seed Id cannot be null")

        val challengeResult = challengeSolver.solve(seedResponse)

        // These three entries become the challenge headers for the request or sample.
        return mapOf(
            "challenge_id" to seedResponse.challengeType.value,
            "challenge_result" to challengeResult,
            "challenge_seed_id" to seedResponse.seedId.toString()
        )
    }

    /**
     * Each pass fetches up to limit events but uses only the first, and the counter drops by one
     * per pass, so the number of passes equals the count; an empty fetch makes first() throw,
     * which is reported as NoSamplePending.
     */
    private suspend fun processSampleEvents(config: IngestConfig) {
        // This is held outside the try so that the LogError handler knows which sample was in
        // progress; if no sample was reached, a LogError emits nothing.
        var sampleResponse: SampleResponse? = null
        try {
            val limit = getMaxBatchSize("sample", config)
            val totalEvents = eventStore.fetchEventsCount("sample")

            LogUtils.logInfo("Processing $totalEvents events for kind: sample", tag)

            var remainingEventsToProcess = totalEvents
            while (remainingEventsToProcess > 0) {
                val events = eventStore.fetchEvents("sample", limit)
                // When the first event is not a SampleResponse, nothing is sent or deleted, but
                // the counter still drops.
                val sample = events.first() as? SampleResponse
                if (sample != null) {
                    sampleResponse = sample

                    val challengeHeaders = solveChallenge(config.validationConfigItem.challengeType, LogDirectory.Sample)
                    // notify the listener for the sample data
                    eventSink.emitToListeners(
                        SampleData(
                            sdkMessageId = sample.eventId.toString(),
                            sample = sample,
                            challengeHeaders = challengeHeaders
                        )
                    )

                    // The sample is removed from the store only after the listeners have been
                    // given it.
                    processItems(listOf(sample))
                    collector?.apply {
                        collector?.emit(ConfigSuccess(SentEvents("sample", listOf(sample.eventId.toString()))))
                    }
                }
                remainingEventsToProcess--
            }
        } catch (configException: ConfigFieldErrorException) {
            handleConfigError(configException)
        } catch (apiException: ApiCallException) {
            handleError(apiException)
        } catch (challengeException: ConfigChallengeErrorException) {
            handleError(challengeException)
        } catch (logError: LogError) {
            sampleResponse?.let { handleSendFailure(logError, it) }
        } catch (_: Throwable) {
            collector?.emit(ConfigFailure(NoSamplePending))
        }
    }

    /**
     * Both branches end in ConfigParsingDownloadError: other field names, such as "seedId", reach
     * the ConfigFieldErrorException branch of handleError.
     */
    private suspend fun handleConfigError(configException: ConfigFieldErrorException) {
        if (configException.fieldName == "maxBatch") {
            collector?.emit(ConfigFailure(ConfigParsingDownloadError))
        } else {
            handleError(configException)
        }
    }

    /**
     * The when has no else, so an error matching none of the three types emits nothing.
     */
    private suspend fun handleError(error: ResultError) {
        when (error) {
            is ConfigFieldErrorException -> {
                collector?.emit(ConfigFailure(ConfigParsingDownloadError))
            }
            is ApiException -> {
                collector?.emit(ConfigFailure(ApiResponseError(error.ttpErrorCode)))
            }
            is ConfigChallengeErrorException -> {
                collector?.emit(ConfigFailure(ConfigChallengeError((error as ResultTypeError).message)))
            }
        }
    }

    private suspend fun handleSendFailure(logError: LogError, sampleResponse: SampleResponse) {
        when (logError.errorCode) {
            // For these codes the failure is reported and the sample is deleted, so it is not sent
            // again.
            TTPErrorCode.BadRequest, TTPErrorCode.NotModified, TTPErrorCode.UnknownHostException, TTPErrorCode.RequestSizeLargerThanAllowed,
            TTPErrorCode.Exception, TTPErrorCode.IOException, TTPErrorCode.Unknown, TTPErrorCode.InterceptorException, TTPErrorCode.NotFound,
            TTPErrorCode.Forbidden -> {
                collector?.emit(ConfigFailure(SendSampleError(sampleResponse.eventId.toString(), logError.errorCode)))
                processItems(listOf(sampleResponse))
            }
            // For these codes the failure is only reported; the sample stays stored and is picked
            // up in a later cycle, as it is for any unlisted code.
            TTPErrorCode.RequestThrottledInternally, TTPErrorCode.RateLimitExceeded, TTPErrorCode.Unavailable, TTPErrorCode.InternalServer,
            TTPErrorCode.Unauthorized -> {
                collector?.emit(ConfigFailure(SendSampleError(sampleResponse.eventId.toString(), logError.errorCode)))
            }
            else -> {}
        }
    }

    /**
     * This uses the same code grouping as handleSendFailure, reporting the whole batch by its
     * event IDs.
     */
    private suspend fun handleBatchFailure(logError: LogBatchError, events: List<Event<out EventPayload>>, eventType: String) {
        val failedEventIds = events.map { it.eventId.toString() }.toList()
        when (logError.error.errorCode) {
            TTPErrorCode.BadRequest, TTPErrorCode.NotModified, TTPErrorCode.UnknownHostException, TTPErrorCode.RequestSizeLargerThanAllowed,
            TTPErrorCode.Exception, TTPErrorCode.IOException, TTPErrorCode.Unknown, TTPErrorCode.InterceptorException, TTPErrorCode.NotFound,
            TTPErrorCode.Forbidden -> {
                collector?.emit(ConfigFailure(SendLogError(failedEventIds, eventType, logError.error.errorCode)))
                processItems(events)
            }
            TTPErrorCode.RequestThrottledInternally, TTPErrorCode.RateLimitExceeded, TTPErrorCode.Unavailable, TTPErrorCode.InternalServer,
            TTPErrorCode.Unauthorized -> {
                collector?.emit(ConfigFailure(SendLogError(failedEventIds, eventType, logError.error.errorCode)))
                // In the second group, the batch is deleted only when its last event has type
                // "sample"; otherwise it stays stored for a later cycle.
                if (events.isNotEmpty() && events.last().eventType == "sample") {
                    processItems(events)
                }
            }
            else -> {}
        }
    }

    private suspend fun purge(config: IngestConfig) {

        // The cutoff is now minus the retention in milliseconds, for example 7 days gives 7 × 86
        // 400 000 = 604 800 000 ms earlier.
        val cutOffDate = System.currentTimeMillis() - config.logRetentionDays * 86_400_000L

        val events = eventStore.fetchEvents()
        events.forEach { event ->
            val eventReportingTypeForTheEvent = config.reporting.find {
                it.eventType == event.eventType
            }?.reportingType ?: event.retentionType
            if (event.createdOn < Date(cutOffDate) && eventReportingTypeForTheEvent != ReportingTypeEnum.ONCE) {
                eventStore.deleteEventById(event.eventId)
            }
        }
    }

    /**
     * This applies the same cutoff to the sent-events cache, but entries of type "activation" are
     * kept regardless of age.
     */
    private suspend fun purgeStaleEntries(config: IngestConfig) {

        val cutOffDate = System.currentTimeMillis() - config.logRetentionDays * 86_400_000L
        val sentEvents = cache.fetchSentEvents()
        sentEvents.forEach {
            if (it.lastSentDate < Date(cutOffDate) && it.eventType != "activation") {
                cache.deleteSentEvents(it)
            }
        }
    }
}
