/*
 * Declares the live-wallpaper operations: plugin setup through init, entrance visibility and
 * per-post state codes, setting or opening a wallpaper from an activity, and adding or removing
 * candidate posts; DefaultLiveWallpaperService implements it and looks it up in ServiceProviders.
 */
package com.bytedance.tiktok.go.live.wallpaper.api;

import X.ProgressPublisher;

import android.app.Activity;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public abstract interface ILiveWallpaperService {

    public abstract void addAweme(Aweme aweme);

    public abstract void gotoLiveWallpaper(Activity activity, boolean z, String scene);

    public abstract void init();

    public abstract boolean isShowWallpaperEntranceInSettings();

    public abstract void removeAweme(Aweme aweme);

    public abstract void setLaunchFromWallpaper();

    public abstract void setProgressPublisher(ProgressPublisher publisher);

    public abstract int showLiveWallpaperState(Aweme aweme);

    public abstract boolean trySetWallpaper(Activity activity, String scene, String source);
}
