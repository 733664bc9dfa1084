package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * The user's do-not-disturb hours.
 */
public class DoNotDisturbSettings {
}
