/*
 * Declares the final class ServerPortraitCollections with no fields or methods.
 */
package com.ss.android.ugc.aweme.requestcombine.api;

public final class ServerPortraitCollections {
}
