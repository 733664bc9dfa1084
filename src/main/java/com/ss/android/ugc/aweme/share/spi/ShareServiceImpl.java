/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.ss.android.ugc.aweme.share.spi;

public final class ShareServiceImpl {
}
