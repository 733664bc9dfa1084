/*
 * Final, with nothing inside except an empty public static nested Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.controller;

public final class SystemContentTemplateParser {
    public static final class Service {
    }
}
