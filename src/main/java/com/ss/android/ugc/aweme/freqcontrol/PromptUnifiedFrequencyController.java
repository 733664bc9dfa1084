/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.freqcontrol;

public final class PromptUnifiedFrequencyController {
}
