package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * Scheduled screen-time breaks a paired parent set for the account.
 */
public class ScheduleBreakSettings {
}
