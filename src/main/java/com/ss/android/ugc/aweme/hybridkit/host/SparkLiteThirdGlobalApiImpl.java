/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.hybridkit.host;

public final class SparkLiteThirdGlobalApiImpl {
}
