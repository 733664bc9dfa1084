/*
 * Final and memberless, so only the default no-argument constructor exists.
 */
package com.ss.android.ugc.aweme.im.common.perfmonitor.impl.duration;

public final class DurationPerfMonImpl {
}
