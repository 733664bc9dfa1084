/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.customize.wallpaper.launcher;

public final class ChatWallpaperSettingsLauncherImpl {
}
