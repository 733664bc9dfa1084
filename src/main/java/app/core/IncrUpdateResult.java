/*
 * Outcomes of an incremental config update, each with a fixed code from 0 to 6.
 */
package app.core;

/**
 * Outcome of an incremental TNC update; value is reported as "status" and sent as "incr_status".
 */
public enum IncrUpdateResult {
    INCR_UPDATE_NONE(0),
    INCR_UPDATE_SUCCESS(1),
    INCR_UPDATE_EMPTY_LOCAL_CONFIG(2),
    INCR_UPDATE_EMPTY_ORDER(3),
    INCR_UPDATE_ILLEGAL_ORDER(4),
    INCR_UPDATE_SERIALIZE_FAILED(5),
    INCR_UPDATE_ORDER_APPLY_EXCEPTION(6);

    public final int value;

    IncrUpdateResult(int value) {
        this.value = value;
    }
}
