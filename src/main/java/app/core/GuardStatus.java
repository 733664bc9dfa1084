/*
 * Outcomes that OptimizationGate.isEnabled records. Each code equals the constant's ordinal, and
 * only OPT_EFFECTIVE and FALLBACK_FIX mean allowed.
 */
package app.core;

public enum GuardStatus {
    CALLED_MULTI_TIMES(0),
    PROCESS_NAME_NULL(1),
    TNC_DISABLED(2),
    CRASH_HAPPENED(3),
    OPT_EFFECTIVE(4),
    FALLBACK_FIX(5),
    HAS_EXCEPTION(6),
    CREATE_FAILED(7);
    
    public final int code;

    private GuardStatus(int code) {
        this.code = code;
    }
}
