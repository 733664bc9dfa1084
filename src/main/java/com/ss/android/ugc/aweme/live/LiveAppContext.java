/*
 * A final class with no members, so an instance holds no data at all.
 */
package com.ss.android.ugc.aweme.live;

public final class LiveAppContext {
}
