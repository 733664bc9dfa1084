/*
 * A final class whose only member is an empty nested Service class.
 */
package com.ss.android.ugc.aweme.im.report;

public final class ReportUtils {
    public static final class Service {
    }
}
