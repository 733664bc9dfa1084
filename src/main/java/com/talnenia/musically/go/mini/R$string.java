/*
 * Holds the Android resource ids for the Google API key and app id strings.
 */
package com.talnenia.musically.go.mini;

public final class R$string {
    public static final int google_api_key = 2131757623;
    public static final int google_app_id = 2131757624;
}
