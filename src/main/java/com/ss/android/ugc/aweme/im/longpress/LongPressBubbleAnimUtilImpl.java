/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.longpress;

public final class LongPressBubbleAnimUtilImpl {
}
