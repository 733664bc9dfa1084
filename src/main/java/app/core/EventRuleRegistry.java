/*
 * Routes monitor events. Each event is turned into JSON once and offered, in array order, to a
 * rule array that is built lazily on first use and shared through static fields; an event that no
 * rule claims goes to ReportSender2. fallbackRules is built the same lazy way.
 */
package app.core;

import org.json.JSONObject;

public final class EventRuleRegistry {

    public static final EventRuleRegistry INSTANCE = new EventRuleRegistry();
    public static final LazyValue rules = LazyFactory.lazy(new ProcessorArrayProvider());
    public static final LazyValue fallbackRules = LazyFactory.lazy(new FallbackRulesFactory());

    /**
     * The first matching rule consumes the event. Unmatched events are sent unless their source is
     * Slardar. Any failure drops the event silently.
     */
    public static void dispatchEvent(MonitorEvent event) {
        try {
            JSONObject json = event.toJson();
            // One resolver is shared by every rule and by the sender, so the JSON is built only
            // once per event.
            JsonResolver resolver = new JsonResolver(json);

            // Earlier rules win: a later rule never sees an event that an earlier one matched.
            for (EventRule rule : (EventRule[]) rules.getValue()) {
                if (rule.matches(resolver)) {
                    return;
                }
            }

            if (event.source != EventSource.Slardar) {
                ReportSender2.INSTANCE.send(resolver);
            }
        } catch (Throwable ignored) {
        }
    }
}
