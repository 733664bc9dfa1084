/*
 * A final class whose only member is an empty nested Service class.
 */
package com.ss.android.ugc.aweme.im.customize.wallpaper.mob;

public final class ChatWallpaperEntryAnalytics {
    public static final class Service {
    }
}
