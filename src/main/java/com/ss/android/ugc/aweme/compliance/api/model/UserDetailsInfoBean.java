package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * The user's details as the digital wellbeing pages show them.
 */
public class UserDetailsInfoBean {
}
