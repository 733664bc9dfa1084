/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.frequencycontrol.impl;

public final class FrequencyControlServiceImpl {
}
