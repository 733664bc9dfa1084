/*
 * Integer ids for two string resources, with the same values as the other R$string classes.
 */
package com.ss.android.ugc.aweme.minilite.mini_aab_core;

public final class R$string {
    public static final int google_api_key = 2131757623;

    public static final int google_app_id = 2131757624;
}
