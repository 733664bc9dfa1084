/*
 * Declares an empty final class with no state or behavior.
 */
package com.ss.android.ugc.aweme.commonmonitor;

public final class ICommonmoniotrServiceImpl {
}
