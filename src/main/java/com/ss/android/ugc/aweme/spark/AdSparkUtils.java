/*
 * An empty final class: it has no members and keeps no state.
 */
package com.ss.android.ugc.aweme.spark;

public final class AdSparkUtils {
}
