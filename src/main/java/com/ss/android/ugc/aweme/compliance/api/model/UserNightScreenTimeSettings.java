package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * The user's night-time screen time settings.
 */
public class UserNightScreenTimeSettings {
}
