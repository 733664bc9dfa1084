/*
 * Enum for TNC control types, each carrying its numeric header code.
 */
package app.core;

/**
 * The TNC response's control type ("x-tt-tnc-control"): 0 a full config, 1 no change, 2 an incremental update; any
 * other value is unsupported. An empty control type and the cached config (loaded with "0") are full updates.
 */
public enum ControlType {
    TNC_CONTROL_FULL_UPDATE(0),
    TNC_CONTROL_NO_CHANGE(1),
    TNC_CONTROL_INCR_UPDATE(2),
    TNC_CONTROL_UNSUPPORTED(-1);

    /**
     * For example, a header value of 2 corresponds to TNC_CONTROL_INCR_UPDATE.
     */
    public final int code;

    ControlType(int code) {
        this.code = code;
    }
}
