/*
 * Maps string resource names to integer resource IDs for the shell package; google_api_key and
 * google_app_id carry the same IDs as in the push package.
 */
package com.talnenia.musically.go.shell;

public final class R$string {
    public static final int default_web_client_id = 2131756429;
    public static final int firebase_database_url = 2131757499;
    public static final int gcm_defaultSenderId = 2131757615;
    public static final int google_api_key = 2131757623;
    public static final int google_app_id = 2131757624;
    public static final int google_crash_reporting_api_key = 2131757625;
    public static final int project_id = 2131759477;
}
