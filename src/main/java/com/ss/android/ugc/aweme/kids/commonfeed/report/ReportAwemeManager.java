/*
 * Declares ReportAwemeManager as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.kids.commonfeed.report;

public final class ReportAwemeManager {
}
