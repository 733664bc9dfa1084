/*
 * Final class SendMsgReportUtil with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.common.controller.utils.report;

public final class SendMsgReportUtil {
    public static final class Service {
    }
}
