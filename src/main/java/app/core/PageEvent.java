/*
 * Base record for a monitored page event, carrying its URL, extras, a JSON payload, source info
 * and start and end state. While the event stream is enabled, it posts Start, Send and Retry tasks
 * to the handler thread to report its lifecycle. resolvePid fills in a regex bid, its source and a
 * pid from the page and schema URLs. resolveBid picks the first valid bid from the configured keys
 * and records which key it came from.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.text.u;

import org.json.JSONObject;

public class PageEvent {

    /**
     * Lazily created map holding regex_source and putValue entries; getValue is cast to Map at
     * each use.
     */
    public final LazyValue uuidHolder = LazyFactory.lazy(new ExtraMapProvider());
    public final LazyValue bidResult;

    public String bid;

    public String url;
    public final EventState state;

    public SchemaInfo schemaInfo;
    public final Map<String, String> extras;

    public SourceInfo sourceInfo;

    public JSONObject jsonPayload;

    public EventSource source;

    public PageEvent(String url) {
        this.url = url;
        this.bidResult = LazyFactory.lazy(new UuidProvider());
        this.state = new EventState();
        this.extras = new LinkedHashMap();
        this.sourceInfo = new SourceInfo();
        this.jsonPayload = new JSONObject();
        this.source = EventSource.Slardar;
    }

    public final UUID getUuid() {
        return (UUID)this.bidResult.getValue();
    }

    /**
     * Walks HybridIdConfig.bidKeys in order and returns the first extras value that passes
     * StringUtil.isValidName. When no key passes, it returns "__hybrid_default" under the key
     * "default_bid". For regex_bid, the recorded key becomes the map's regex_source string, or ""
     * when that is absent or not a String. For example, a valid regex_bid "feed" with regex_source
     * "rule1" returns "feed" and records "rule1".
     */
    public String resolveBid() {
        Iterator<String> iterator = HybridIdConfig.bidKeys.iterator();

        Object key;
        String bidValue;
        do {
            if (!iterator.hasNext()) {
                key = "default_bid";
                bidValue = "__hybrid_default";
                break;
            }

            key = iterator.next();
            bidValue = this.extras.get(key);
            if ("regex_bid".equals(key)) {
                Map values = (Map)this.uuidHolder.getValue();
                if (values != null
                        && values.containsKey("regex_source")
                        && values.get("regex_source")
                            instanceof String) {
                    key = String.valueOf(values.get("regex_source"));
                } else {
                    key = "";
                }
            }
        } while(!StringUtil.isValidName(bidValue));

        // The loop exit and the fallback both reach this line, so a bid source is recorded for
        // every result.
        this.sourceInfo.put(key, "bid_source");
        return bidValue;
    }


    /**
     * Posts StartEventTask only while the event stream is enabled; otherwise it does nothing.
     */
    public final void start() {
        if (MonitorConfig.eventStream.isEnabled() && this != null) {
            TaskExecutor.runOnHandlerThread(new StartEventTask(this));
        }
    }


    /**
     * endState is set before the task is posted, so it is already in place when SendEventTask
     * runs.
     */
    public final void setEventState(TerminationType eventType) {
        this.state.endState = eventType;
        if (MonitorConfig.eventStream.isEnabled()) {
            TaskExecutor.runOnHandlerThread(new SendEventTask(this));
        }
    }


    public final void retry() {
        if (MonitorConfig.eventStream.isEnabled() && this != null) {
            TaskExecutor.runOnHandlerThread(new RetryEventTask(this));
        }
    }

    /**
     * Fills in the regex bid and, when missing, the pid from the page and schema URLs.
     */
    public final void resolvePid() {
        SchemaSource schema = this.schemaInfo;
        JSONObject schemaJson = schema != null ? schema.getSchemaJson() : null;
        String schemaUrl = MonitorJsonUtils.optStringOrEmpty("schema", schemaJson);
        String pageUrl;

        // The page URL comes from a HybridSession's source info or a ContextSession's params. A
        // null URL becomes "", and other subclasses get "".
        if (this instanceof HybridSession) {
            pageUrl = ((HybridSession)this).sourceInfo.url;
            if (pageUrl == null) {
                pageUrl = "";
            }
        } else if (this instanceof ContextSession) {
            SessionParams params = ((ContextSession)this).params;
            if (params != null) {
                pageUrl = params.url;
                if (pageUrl == null) {
                    pageUrl = "";
                }
            } else {
                pageUrl = "";
            }
        } else {
            pageUrl = "";
        }

        // When u.LIILI returns true for the page URL, the schema's url query parameter replaces it
        // if present. Any parse error leaves the URL unchanged.
        if (u.LIILI(pageUrl)) {
            try {
                Uri schemaUri = Uri.parse(schemaUrl);
                String queryUrl = schemaUri.getQueryParameter("url");
                if (queryUrl != null) {
                    pageUrl = queryUrl;
                }
            } catch (Throwable e) {
            }
        }

        // Both the regex bid lookup and the pid rules read this list, [pageUrl, schemaUrl].
        ArrayList candidate = ListUtil.arrayListOf(new String[]{pageUrl, schemaUrl});
        String regexBid = this.extras.get("regex_bid");
        // Only a missing or empty regex_bid triggers a lookup. The match's source goes into the
        // lazy map, where resolveBid reads regex_source, and its bid goes into extras.
        if (regexBid == null || regexBid.length() == 0) {
            BidMatch match = UnifiedBidProvider.INSTANCE
                    .resolve(candidate, ContainerKindCompanion
                    .fromName(this.sourceInfo.tag), false);
            ((Map)this.uuidHolder.getValue()).put("regex_source", match.source);
            this.extras.put("regex_bid", match.bid);
        }

        // An existing pid is kept as its toString, so a number 123 becomes "123". A missing pid
        // leaves "" and falls through to rule extraction.
        Object pidValue = this.jsonPayload.opt("pid");
        String pid = "";
        if (pidValue != null) {
            String pidText = pidValue.toString();
            if (pidText != null) {
                pid = pidText;
            }
        }

        if (pid.length() == 0) {
            String pidFind = AppUtils.extractFirstMatch(candidate, HybridIdConfig.pidRules);
            if (FeatureSwitch.DECODE_PID.enabled) {
                pidFind = Uri.decode(pidFind);
            }
            JsonUtils.putJsonValue(pidFind, "pid", this.jsonPayload);
        }


    }

    /**
     * Stores value under key in the lazy map. Any Throwable is wrapped in a ResultFailure and sent
     * to ErrorReporter instead of propagating.
     */
    public final void putValue(Object value, String key) {
        Object result;
        try {
            ((Map)this.uuidHolder.getValue()).put(key, value);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }

        Throwable error = ResultException.exceptionOf(result);
        if (error != null) {
            ErrorReporter.report(error);
        }
    }

    /**
     * Does nothing when condition is false; otherwise it logs the type name and ends the event
     * through setEventState.
     */
    public final void finishIf(boolean condition, TerminationType eventType) {
        if (condition) {
            StringBuilder message = new StringBuilder();
            message.append("Event terminated, type = ");
            message.append(eventType.name());
            FormattingLogger.info("HBMonitorSDK_V2", message.toString());
            this.setEventState(eventType);
        }

    }


    public JSONObject toJson() {
        return new JSONObject();
    }
}
