/*
 * Setting origins; SlaManager compares priority, not code, so callback beats inject, which beats
 * cache.
 */
package app.core;

public enum SettingSource {

    NONE(0, 0),
    SLA_CACHE(1, 1),
    SLA_CALLBACK(2, 3),
    SLA_INJECT(3, 2);

    public final int code;
    public final int priority;

    SettingSource(int code, int priority) {
        this.code = code;
        this.priority = priority;
    }
}
