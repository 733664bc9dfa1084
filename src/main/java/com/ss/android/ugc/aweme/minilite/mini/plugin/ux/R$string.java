/*
 * Integer ids for two string resources; the same two values appear in the other R$string classes
 * here.
 */
package com.ss.android.ugc.aweme.minilite.mini.plugin.ux;

public final class R$string {
    public static final int google_api_key = 2131757623;

    public static final int google_app_id = 2131757624;
}
