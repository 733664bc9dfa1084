/*
 * Declares the final class TTMCoreApiInitServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.psp;

public final class TTMCoreApiInitServiceImpl {
}
