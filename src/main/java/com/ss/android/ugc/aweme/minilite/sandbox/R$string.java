/*
 * Holds integer identifiers for two string resources, exposed as compile-time constants.
 */
package com.ss.android.ugc.aweme.minilite.sandbox;

public final class R$string {
    public static final int google_api_key = 2131757623;
    public static final int google_app_id = 2131757624;
}
