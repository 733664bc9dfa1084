/*
 * Fully initializes the player kit in the process selected by target value 1, for foreground
 * startups only. run() marks the task, times the setup under "method_init_player_kit_duration" and
 * initializes the host with the config from PlayerKitConfigHolder. It then sets up optional
 * services, installs PlayerKitHeavyImpl as the player kit listener, records the device level and
 * registers a PlayerManager provider. Only after all of this does it set PlayerKitReadyState.ready
 * and release its latch, so any thread waiting on that latch resumes after setup ends. The
 * preloader flush comes last and is not timed.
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
import X.PlayerKitConfig;
import X.PlayerKitConfigHolder;
import X.PlayerKitHeavyImpl;
import X.PlayerKitHost;
import X.PlayerKitLevel;
import X.PlayerKitListenerHolder;
import X.PlayerKitReadyState;
import X.PlayerManager;
import X.PlayerPreloader;
import X.PlayerWarmer;
import X.Prefetcher;
import app.core.ServiceStoreHolder;
import X.ServiceRegistry;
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

public class PlayerKitInitHeavyTask implements LegoTask {
    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.FOREGROUND;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final void run(Context context) {
        Lego.markTask(TaskMarks.of(30));
        BootTimerRecorder recorder = BootTimerHolder.INSTANCE;
        // The timer starts after markTask and is stopped before the ready flag is set, so it
        // covers only the setup steps.
        recorder.start("method_init_player_kit_duration", false);
        PlayerKitHost host = PlayerKitHost.instance();
        PlayerKitConfig playerKitConfig = PlayerKitConfigHolder.CONFIG.getValue();
        // Host init runs before the media box, prefetcher and listener steps below.
        host.init(context, playerKitConfig);
        if (MediaBoxSwitch.isEnabled()) {
            // The media box UI service is looked up by its string name and cast, and it is set up
            // only when the switch is on.
            MediaBoxUi mediaBoxUi = (MediaBoxUi) ServiceStoreHolder.STORE.getService("com.ss.android.ugc.mediabox.MediaBoxUIService", null);
            mediaBoxUi.init(context);
        }
        // The prefetcher is prepared here only when init is not deferred.
        if (!InitFlags.DEFERRED) {
            Prefetcher.instance().prepare();
        }
        PlayerKitHost.instance().core();
        PlayerKitHeavyImpl heavyImpl = new PlayerKitHeavyImpl();
        // The static slot and the shared holder get the same instance.
        PlayerKitListenerHolder.listener = heavyImpl;
        PlayerKitListenerHolder.shared.listener = heavyImpl;
        PlayerKitHost.instance().core();
        int currentLevel = DeviceLevel.level();
        PlayerKitLevel.current = currentLevel;
        // The provider is built with argument 4; PlayerKitInitTask registers the same type with
        // argument 5.
        ServiceRegistry.INSTANCE.register(PlayerManager.class, new AObjectS5S0000000_2(4));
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
        // ready is written before countDown, so a thread released by the latch sees it as true.
        PlayerKitReadyState.ready = true;
        PlayerKitReadyState.latch.countDown();
        // The flush runs after the ready signal and only when the feature is not deferred.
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
