/*
 * Holds integer resource identifiers for two string resources as constants.
 */
package com.ss.android.ugc.aweme.minilite.dex2oat.mini;

public final class R$string {
    public static final int google_api_key = 2131757623;
    public static final int google_app_id = 2131757624;
}
