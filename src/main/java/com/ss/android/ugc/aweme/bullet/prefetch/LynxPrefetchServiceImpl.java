/*
 * A final class with no fields or methods of its own.
 */
package com.ss.android.ugc.aweme.bullet.prefetch;

public final class LynxPrefetchServiceImpl {
}
