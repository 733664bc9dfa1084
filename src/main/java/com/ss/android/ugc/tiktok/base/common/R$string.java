/*
 * Holds integer ids of two string resources, used to look the strings up at runtime.
 */
package com.ss.android.ugc.tiktok.base.common;

public final class R$string {
    public static final int google_api_key = 2131757623;
    public static final int google_app_id = 2131757624;
}
