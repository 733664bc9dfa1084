/*
 * Declares a final class with no members of its own.
 */
package com.ss.android.ugc.aweme.commercialize.data;

public final class LiteAppleAdFilterReporterImpl {
}
