/*
 * Gives a bitrate curve rule and whether that curve is enabled.
 */
package com.ss.android.ugc.aweme.simkit.api;

import X.BitrateRule;

public interface IDimensionBitrateCurveConfig {
    BitrateRule getCurve();

    boolean isEnabled();
}
