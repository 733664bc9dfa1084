/*
 * Final class with an empty body, adding nothing to Object.
 */
package com.ss.android.ugc.aweme.bullet;

public final class CommerceAdLandingPageXBridgetServiceImpl {
}
