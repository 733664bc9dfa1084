/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.friends;

public final class FfpSearchApiImpl {
}
