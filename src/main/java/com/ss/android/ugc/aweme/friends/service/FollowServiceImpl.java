/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.friends.service;

public final class FollowServiceImpl {
}
