/*
 * Declares the final class ProfilePreloadServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.profile.preload;

public final class ProfilePreloadServiceImpl {
}
