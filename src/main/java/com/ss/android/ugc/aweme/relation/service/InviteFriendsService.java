/*
 * Declares the final class InviteFriendsService with no fields or methods.
 */
package com.ss.android.ugc.aweme.relation.service;

public final class InviteFriendsService {
}
