/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.customize.wallpaper.conv;

public final class ChatroomWallpaperRepositoryImpl {
}
