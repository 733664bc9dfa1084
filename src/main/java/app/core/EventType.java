package app.core;

/**
 * The codes equal the ordinals; toString gives "LAUNCH-3" for LAUNCH.
 */
public enum EventType {
    V3_EVENT(0),
    V1_EVENT(1),
    LOG_DATA(2),
    LAUNCH(3),
    TERMINATE(4),
    ITEM_IMPRESSION(5);

    public final int code;

    EventType(int code) {
        this.code = code;
    }

    /** Looks a type up by its name; unknown names give V3_EVENT. */
    public static EventType parse(String s) {
        // Exact, case-sensitive match; null or unknown names fall through to V3_EVENT.
        for (EventType t : values())
            if (t.name().equals(s)) return t;
        return V3_EVENT;
    }

    @Override public final String toString() { return name() + "-" + code; }
}
