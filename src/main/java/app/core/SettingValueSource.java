/*
 * Labels where a setting's value came from, with UNKNOWN as the fallback label.
 */
package app.core;

/**
 * After UNKNOWN, values follow type codes 0 to 3 from applyPayload.
 */
public enum SettingValueSource {
    UNKNOWN,
    EXP,
    PRECISE_EXP,
    CONFIG_CENTER,
    CUSTOM_LOADER
}
