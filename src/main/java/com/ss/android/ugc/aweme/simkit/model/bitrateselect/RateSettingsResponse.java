/*
 * Holds a generic list of settings items and tells whether it has any.
 */
package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

import java.util.List;

/**
 * The bitrate settings the player kit loads (saved, or bundled per region): a list of setting
 * items of type T. Settings without any item are not valid and are not taken.
 */
public class RateSettingsResponse<T> {
    public List<T> settings;

    public boolean isValid() {
        // Null and empty lists both fail, so a true result lets callers index settings without
        // further checks.
        return settings != null && !settings.isEmpty();
    }
}
