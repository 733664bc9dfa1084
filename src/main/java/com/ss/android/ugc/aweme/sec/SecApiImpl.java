/*
 * Declares the final class SecApiImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.sec;

public final class SecApiImpl {
}
