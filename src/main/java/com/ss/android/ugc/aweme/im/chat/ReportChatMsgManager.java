/*
 * Final, with nothing inside except an empty public static nested Service.
 */
package com.ss.android.ugc.aweme.im.chat;

public final class ReportChatMsgManager {
    public static final class Service {
    }
}
