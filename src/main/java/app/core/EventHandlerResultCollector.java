/*
 * Collects results of the event-handler flow and logs each one at warn level under the SDK's tag.
 * For a success whose value is a SentEvents, it first reads the event kind, the event ids and the
 * log id from the general config's override, and only then logs.
 */
package app.core;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.json.JSONArray;

public final class EventHandlerResultCollector implements EventSink3 {
    public final OrbuSdk sdk;

    public EventHandlerResultCollector(OrbuSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Result3 result = (Result3) obj;
        if (result instanceof ConfigSuccess) {
            ConfigSuccess success = (ConfigSuccess) result;
            // The cast requires every success value to be a BaseEntity; any other type throws
            // ClassCastException.
            BaseEntity sentEvent = (BaseEntity) success.value;
            if (sentEvent instanceof SentEvents) {
                CleanupReporter eventCleanupReporter = this.sdk.getCleanupReporter();
                SentEvents sentEvents = (SentEvents) sentEvent;
                Pair kindPair = new Pair<>("kind", sentEvents.kind);
                List<String> eventIds = sentEvents.events;
                Pair eventIdsPair = new Pair<>("eventIds", new JSONArray(eventIds));
                ConfigHolder7.INSTANCE.getStore().getGeneralConfig().getClass();
                new GeneralConfig();
                LogInfo logInfo = GeneralConfig.logIdOverride;
                if (logInfo == null) {
                    // With no log id override set, this throws NullPointerException out of emit,
                    // so the success line below is not logged for that SentEvents.
                    throw null;
                }
                String logId = logInfo.logId;
                EmptyMaps.mapOf(kindPair, eventIdsPair, new Pair<>("logId", logId));
                eventCleanupReporter.getClass();
            }
            TaggedLogger.logWarn$default(Loggers.DEFAULT,
                    "" + this.sdk.tag + ".activateSchedulers -> EventHandlerUseCase Success Result: " +
                            success.value,
                    this.sdk.tag, null, 4, null);
        } else if (result instanceof ConfigFailure) {
            // Failures log the error in place of a value; other result kinds return without
            // logging.
            TaggedLogger.logWarn$default(Loggers.DEFAULT,
                    "" + this.sdk.tag + ".activateSchedulers -> EventHandlerUseCase Error Result: " +
                            ((ConfigFailure) result).error,
                    this.sdk.tag, null, 4, null);
        }
        return Unit.INSTANCE;
    }
}
