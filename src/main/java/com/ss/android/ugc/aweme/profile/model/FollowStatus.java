/*
 * Carries one int, followStatus, which stays 0 until something sets it.
 */
package com.ss.android.ugc.aweme.profile.model;

/**
 * A user's follow status as a follow request returns it.
 */
public class FollowStatus {
    public int followStatus;
}
