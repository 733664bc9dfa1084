/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.hybridkit;

public final class SparkServiceImpl {
}
