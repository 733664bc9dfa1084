/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.common.perfmonitor.impl;

public final class SimpleStopwatchFactory {
}
