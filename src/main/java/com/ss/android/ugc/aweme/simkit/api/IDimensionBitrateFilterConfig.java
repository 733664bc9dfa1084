/*
 * Gives a bitrate filter rule and whether that filter is enabled.
 */
package com.ss.android.ugc.aweme.simkit.api;

import X.BitrateRule;

public interface IDimensionBitrateFilterConfig {
    BitrateRule getFilter();

    boolean isEnabled();
}
