/*
 * Each value is the constant's name in lower case, for example ON_SUCCESS gives on_success;
 * Locale.ROOT keeps this the same whatever the device language.
 */
package app.core;

import java.util.Locale;

/**
 * Why the install manager moved to its next task; value is the name written into the operation
 * records.
 */
public enum FilterNotifyType {
    DIRECT_INSTALL,
    SILENT_INSTALL,
    NET_WORK_FILTER_NOTIFY,
    BACKGROUND_FILTER_NOTIFY,
    BACKGROUND_INTERRUPT,
    ON_SUCCESS,
    ON_FAIL,
    ON_CANCEL;

    public final String value = name().toLowerCase(Locale.ROOT);
}
