/*
 * Fronts a live-wallpaper feature whose implementation comes from a plugin that may need
 * installing first. Each entry that needs the plugin checks whether it is installed and whether an
 * ILiveWallpaperService implementation is registered in ServiceProviders, and loads the plugin
 * when it is installed but unregistered. Setting and opening a wallpaper wrap their work in a
 * runnable. That runnable is posted to the main-thread handler when the plugin is present, or
 * handed to an install-state observer after an install is requested. Eligibility combines
 * WallpaperSettings, WallpaperEntranceConfig, WallpaperAwemeChecker and a stored device-support
 * flag, and candidate posts are kept in WallpaperAwemeStore.
 */
package com.bytedance.tiktok.go.live.wallpaper.api;

import X.AbSettings;
import X.DynamicFeatureManager;
import X.AppLogEventLogger;
import X.GotoWallpaperRunnable;
import X.HomeModelSource;
import X.HostActivity2;
import X.InstallRequest;
import X.InstallStateData;
import X.InstallStateObserver;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.MainThreadHelper;
import X.ProgressPublisher;
import X.ProgressReporter;
import X.ServiceObjectHolder;
import X.ServiceProviders;
import X.SetWallpaperRunnable;
import X.WallpaperAwemeChecker;
import X.WallpaperAwemeStore;
import X.WallpaperEntranceConfig;
import X.WallpaperKeva;
import X.WallpaperPluginHelper;
import X.WallpaperPreloader;
import X.WallpaperSettings;

import android.app.Activity;
import android.os.Handler;

import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.ArrayList;

public final class DefaultLiveWallpaperService implements ILiveWallpaperService  {
    /**
     * Lazily built from AbSettings.create(26); its value may be null, in which case
     * trySetWallpaper runs without a progress reporter.
     */
    public final Lazy wallpaperState = LazyKt.lazy(AbSettings.create(26));

    /**
     * Initializes wallpaper settings and, if the plugin is installed but no implementation is
     * registered yet, loads it; init repeats these steps.
     */
    public DefaultLiveWallpaperService() {
        WallpaperSettings.init();
        if (WallpaperPluginHelper.isInstalled()) {
            ServiceObjectHolder serviceObjectHolderLibLoad = ServiceProviders.instance;
            if (serviceObjectHolderLibLoad.getService(ILiveWallpaperService.class, false, serviceObjectHolderLibLoad.config, true) == null) {
                WallpaperPluginHelper.loadPlugin();
            }
        }
    }

    /**
     * Looks up whatever ILiveWallpaperService is registered in ServiceProviders and calls its
     * init; nothing happens when none is registered.
     */
    public static void initImplService() {
        ServiceObjectHolder holder = ServiceProviders.instance;
        ILiveWallpaperService serviceProviderApp = (ILiveWallpaperService)holder.getService(ILiveWallpaperService.class, false, holder.config, true);
        if (serviceProviderApp != null) {
            serviceProviderApp.init();
        }
    }

    @Override
    public void init() {
        WallpaperSettings.init();
        if (WallpaperPluginHelper.isInstalled()) {
            ServiceObjectHolder serviceObjectHolderLibLoad = ServiceProviders.instance;
            boolean isNull = serviceObjectHolderLibLoad.getService(ILiveWallpaperService.class, false, serviceObjectHolderLibLoad.config, true) == null;
            if (isNull) {
                WallpaperPluginHelper.loadPlugin();
            }
        }
        initImplService();
    }

    @Override
    public boolean isShowWallpaperEntranceInSettings() {
        return WallpaperSettings.isEnabled() && WallpaperEntranceConfig.showEntrance;
    }

    /**
     * Returns a state code: 0 when the feature or entrance is off or the post is in photo mode, 2
     * when the checker rejects the post, 3 when the stored device-support flag is false, otherwise
     * 1; aweme is dereferenced only once the feature is on.
     */
    @Override
    public int showLiveWallpaperState(Aweme aweme) {
        if (WallpaperSettings.isEnabled() && WallpaperEntranceConfig.showEntrance) {
            boolean isImg = aweme.isPhotoMode();
            if (!isImg) {
                if (WallpaperAwemeChecker.isExcluded(aweme) || !WallpaperAwemeChecker.isEligible(aweme) || !WallpaperAwemeChecker.isSupported(aweme)) {
                    return 2;
                }
                // The flag defaults to true, so a device never recorded as unsupported gets 1; for
                // example an enabled video post passing all three checks with no stored key
                // returns 1.
                if (!WallpaperKeva.getRepo().getBoolean("keva_key_device_support_wallpaper", true)) {
                    return 3;
                }
                return 1;
            }
        }
        return 0;
    }

    /**
     * Resets progress to 0 when a reporter exists, then takes one of three paths; every path
     * returns false, leaving the real work to the runnable.
     */
    @Override
    public boolean trySetWallpaper(Activity activity, String str, String str2) {
        ProgressReporter progressReporter = null;
        HomeModelSource value = (HomeModelSource)wallpaperState.getValue();
        if (value != null) {
            progressReporter = value.getProgressReporter();
        }
        WallpaperPreloader.prepare(activity, WallpaperPluginHelper.isInstalled());
        if (progressReporter != null) {
            progressReporter.setProgress(0);
        }
        SetWallpaperRunnable startActivityRunnable = new SetWallpaperRunnable(this, progressReporter, activity, str, str2);
        boolean isDownloaded = WallpaperPluginHelper.isInstalled();
        ServiceObjectHolder holder = ServiceProviders.instance;
        boolean isHasImplService = holder.getService(ILiveWallpaperService.class, false, holder.config, true) != null;
        // Both installed branches throw IllegalStateException when MainThreadHelper is not ready
        // and post nothing when its handler is null; they differ only in that a missing
        // implementation first triggers loadPlugin.
        if (isDownloaded) {
            if (isHasImplService) {
                if (!MainThreadHelper.getInstance().ready) {
                    throw new IllegalStateException("");
                }
                Handler handler = MainThreadHelper.handler;
                if (handler != null) {
                    handler.post(startActivityRunnable);
                }
            } else {
                WallpaperPluginHelper.loadPlugin();
                if (!MainThreadHelper.getInstance().ready) {
                    throw new IllegalStateException("");
                }
                Handler handler = MainThreadHelper.handler;
                if (handler != null) {
                    handler.post(startActivityRunnable);
                }
            }
        } else {
            // Plugin not installed yet: request the install and run once its state is reported
            AppLogEventLogger.log("wallpaper_df_plugin_download_start");
            Activity topActivity = ActivityStack.getTopActivity();
            // The install is requested only when a HostActivity2 is on top of the stack; otherwise
            // nothing is installed and the runnable never runs.
            if (topActivity instanceof HostActivity2 && topActivity != null) {
                DynamicFeatureManager df = (DynamicFeatureManager)WallpaperPluginHelper.featureManager.getValue();
                if (df != null) {
                    InstallRequest dfRequest = new InstallRequest();
                    dfRequest.installMode = "from_manager";
                    // Silent here, unlike the install request made by gotoLiveWallpaper.
                    dfRequest.silent = true;
                    df.startInstall(topActivity, dfRequest);
                }
                // Read a second time, separately from the install call above; a null manager or
                // install state leaves the runnable unregistered.
                df = (DynamicFeatureManager)WallpaperPluginHelper.featureManager.getValue();
                if (df != null) {
                    InstallStateData installState = df.getInstallState();
                    if (installState != null) {
                        installState.observeForever(new InstallStateObserver(startActivityRunnable));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Does nothing unless the settings entrance is shown, then follows the same installed,
     * load-on-demand or install-and-observe paths as trySetWallpaper, without progress reporting.
     */
    @Override
    public void gotoLiveWallpaper(Activity activity, boolean z, String str) {
        if (!isShowWallpaperEntranceInSettings()) {
            return;
        }
        GotoWallpaperRunnable startActivityRunnable = new GotoWallpaperRunnable(this, activity, z, str);
        boolean isDownloaded = WallpaperPluginHelper.isInstalled();
        boolean isHasImplService = ServiceProviders.instance.getService(ILiveWallpaperService.class, false, ServiceProviders.instance.config, true) != null;
        if (isDownloaded) {
            if (isHasImplService) {
                if (!MainThreadHelper.getInstance().ready) {
                    throw new IllegalStateException("");
                }
                Handler handler = MainThreadHelper.handler;
                if (handler != null) {
                    handler.post(startActivityRunnable);
                }
            } else {
                WallpaperPluginHelper.loadPlugin();
                if (!MainThreadHelper.getInstance().ready) {
                    throw new IllegalStateException("");
                }
                Handler handler = MainThreadHelper.handler;
                if (handler != null) {
                    handler.post(startActivityRunnable);
                }
            }
        } else {
            // Plugin not installed yet: request the install and run once its state is reported
            AppLogEventLogger.log("wallpaper_df_plugin_download_start");
            Activity topActivity = ActivityStack.getTopActivity();
            if (topActivity instanceof HostActivity2 && topActivity != null) {
                DynamicFeatureManager df = (DynamicFeatureManager)WallpaperPluginHelper.featureManager.getValue();
                if (df != null) {
                    // This request leaves silent unset, so it keeps the default from
                    // InstallRequest.
                    InstallRequest dfRequest = new InstallRequest();
                    dfRequest.installMode = "from_manager";
                    df.startInstall(topActivity, dfRequest);
                }
                df = (DynamicFeatureManager)WallpaperPluginHelper.featureManager.getValue();
                if (df != null) {
                    InstallStateData installState = df.getInstallState();
                    if (installState != null) {
                        installState.observeForever(new InstallStateObserver(startActivityRunnable));
                    }
                }
            }
        }
    }

    @Override
    public void setLaunchFromWallpaper() {
        WallpaperSettings.setLaunchFromWallpaper();
    }

    @Override
    public void setProgressPublisher(ProgressPublisher publisher) {
    }

    @Override
    public void addAweme(Aweme aweme) {
        WallpaperAwemeStore.addAweme(aweme);
    }

    /**
     * Removes the first element equal to aweme straight from the store's list, which must be an
     * ArrayList for the cast to succeed; an absent aweme leaves the list unchanged.
     */
    @Override
    public void removeAweme(Aweme aweme) {
        ((ArrayList) WallpaperAwemeStore.awemes).remove(aweme);
    }
}
