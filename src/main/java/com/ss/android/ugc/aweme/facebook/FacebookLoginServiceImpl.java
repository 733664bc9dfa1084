/*
 * An empty final class that holds no state.
 */
package com.ss.android.ugc.aweme.facebook;

public final class FacebookLoginServiceImpl {
}
