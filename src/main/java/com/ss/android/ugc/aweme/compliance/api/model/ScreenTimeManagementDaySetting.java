package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * The screen time limit for one day of the week.
 */
public class ScreenTimeManagementDaySetting {
}
