/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.freqcontrol.sdk;

public final class PromptUFCFrequencySDKHelper {
}
