/*
 * Boot-finish task that initialises the live-wallpaper service, but only for a logged-in user on a
 * device where WallpaperSupport reports support. The service lookup through ServiceRegistry is
 * guarded, so a Throwable during lookup or a null result just skips init.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LegoTask;
import X.ServiceRegistry;
import X.LoginStateHolder;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.WallpaperSupport;

import android.content.Context;

import com.bytedance.tiktok.go.live.wallpaper.api.ILiveWallpaperService;

public final class WallpaperInitTask implements LegoTask {
    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "WallpaperInitTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        // The service lookup and init below run only when both checks pass.
        if (!LoginStateHolder.userService.isLogin() || !WallpaperSupport.isSupported()) {
            return;
        }
        ILiveWallpaperService wallpaperService = null;
        try {
            // Catching Throwable rather than Exception means Errors thrown during the lookup are
            // absorbed too, leaving wallpaperService null.
            wallpaperService = ServiceRegistry.getService(ILiveWallpaperService.class, false);
        } catch (Throwable unused) {
        }
        if (wallpaperService != null) {
            // Nothing here tracks earlier runs, so init is called on every run that passes both
            // checks.
            wallpaperService.init();
        }
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BOOT_FINISH;
    }
}
