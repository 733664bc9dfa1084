/*
 * A final class holding only an empty nested LightInteractionPlatformServiceImpl class.
 */
package com.ss.android.ugc.aweme.im.lightinteract.impl.serviceimpl;

public final class LightInteractionManager {
    public static final class LightInteractionPlatformServiceImpl {
    }
}
