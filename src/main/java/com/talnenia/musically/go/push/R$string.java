/*
 * Maps two string resource names to their integer resource IDs for the push package.
 */
package com.talnenia.musically.go.push;

public final class R$string {
    public static final int google_api_key = 2131757623;
    public static final int google_app_id = 2131757624;
}
