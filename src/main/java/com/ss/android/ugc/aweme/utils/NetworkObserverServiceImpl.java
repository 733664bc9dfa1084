/*
 * Declares an empty final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.utils;

public final class NetworkObserverServiceImpl {
}
