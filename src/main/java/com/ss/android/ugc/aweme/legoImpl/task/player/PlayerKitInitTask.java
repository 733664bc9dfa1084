/*
 * Initializes the player kit in the process selected by target value 1, following the same steps
 * as PlayerKitInitHeavyTask with a few differences. It installs PlayerKitLiteImpl into
 * PlayerKitHolder, passes a newly built PlayerKitConfigImpl to host.initWith instead of the
 * holder's config, and uses PlayerKitInitImpl as the listener. It registers the PlayerManager
 * provider with argument 5 and may run for all startups. Setup is timed under
 * "method_init_player_kit_duration". The ready flag is set and the latch is released only after
 * every setup step, and the preloader flush follows last.
 */
package com.ss.android.ugc.aweme.legoImpl.task.player;

import X.BootTimerHolder;
import X.BootTimerRecorder;
import X.DeviceLevel;
import X.FeatureSwitch;
import X.InitFlags;
import X.LegoTask;
import X.MediaBoxSwitch;
import X.MediaBoxUi;
import X.PlayerKitConfigImpl;
import X.PlayerKitHolder;
import X.PlayerKitHost;
import X.PlayerKitInitImpl;
import X.PlayerKitLevel;
import X.PlayerKitListenerHolder;
import X.PlayerKitLiteImpl;
import X.PlayerKitReadyState;
import X.PlayerManager;
import X.PlayerPreloader;
import X.PlayerWarmer;
import X.Prefetcher;
import app.core.ServiceStoreHolder;
import X.ServiceRegistry;
import X.StartUpSwitch;
import X.StartUpType;
import X.TaskMarks;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.VideoBitRateSwitch;

import Y.AObjectS5S0000000_2;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.video.VideoBitRateABManager;

public class PlayerKitInitTask implements LegoTask {
    @Override
    public final int targetProcess() {
        return 1;
    }

    /**
     * The startup type is read each time it is asked for: FOREGROUND when StartUpSwitch is
     * foreground-only, ALL otherwise.
     */
    @Override
    public final StartUpType startUpType() {
        if (StartUpSwitch.isForegroundOnly()) {
            return StartUpType.FOREGROUND;
        }

        return StartUpType.ALL;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final void run(Context context) {
        Lego.markTask(TaskMarks.of(8));
        BootTimerRecorder recorder = BootTimerHolder.INSTANCE;
        // The timer stops before the ready signal, so the time covers the setup steps only, not
        // the preloader flush.
        recorder.start("method_init_player_kit_duration", false);
        // The holder implementation is set before the host is initialized, so host setup can
        // already see it.
        PlayerKitHolder.impl = new PlayerKitLiteImpl();
        PlayerKitHost host = PlayerKitHost.instance();
        // A new config object is built for each run rather than taken from PlayerKitConfigHolder.
        PlayerKitConfigImpl liteConfig = new PlayerKitConfigImpl();
        host.initWith(context, liteConfig);
        if (MediaBoxSwitch.isEnabled()) {
            MediaBoxUi mediaBoxUi = (MediaBoxUi) ServiceStoreHolder.STORE.getService("com.ss.android.ugc.mediabox.MediaBoxUIService", null);
            mediaBoxUi.init(context);
        }
        // The prefetcher is prepared here only when init is not deferred.
        if (!InitFlags.DEFERRED) {
            Prefetcher.instance().prepare();
        }
        PlayerKitHost.instance().core();
        PlayerKitInitImpl initImpl = new PlayerKitInitImpl();
        // The static slot and the shared holder get the same listener instance.
        PlayerKitListenerHolder.listener = initImpl;
        PlayerKitListenerHolder.shared.listener = initImpl;
        PlayerKitHost.instance().core();
        int currentLevel = DeviceLevel.level();
        PlayerKitLevel.current = currentLevel;
        // The registered provider uses argument 5, unlike the heavy task's 4.
        ServiceRegistry.INSTANCE.register(PlayerManager.class, new AObjectS5S0000000_2(5));
        if (FeatureSwitch.isMainEnabled()) {
            PlayerWarmer.warmUp();
        }
        if (VideoBitRateSwitch.isEnabled()) {
            VideoBitRateABManager manager = VideoBitRateABManager.INSTANCE;
            if (VideoBitRateSwitch.isEnabled()) {
                manager.init();
            }
        }
        recorder.stop("method_init_player_kit_duration", false);
        // ready is set before countDown, so any thread freed by the latch sees ready as true.
        PlayerKitReadyState.ready = true;
        PlayerKitReadyState.latch.countDown();
        // The flush is skipped when the feature is deferred.
        if (!FeatureSwitch.isDeferred()) {
            PlayerPreloader.instance().flush();
        }
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public final int priority() {
        return 4;
    }

    @Override
    public final String keyString() {
        return this.getClass().getSimpleName();
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }
}
