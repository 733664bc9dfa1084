/*
 * Sets up a light player kit for foreground startups, in the process selected by target value 1.
 * It marks the task, installs a PlayerKitLightImpl as the holder's implementation, then calls
 * initLite on the host with the config from PlayerKitConfigHolder. Unlike the full init tasks, it
 * starts no timer, installs no listener and never signals PlayerKitReadyState.
 */
package com.ss.android.ugc.aweme.legoImpl.task.player;

import X.LegoTask;
import X.PlayerKitConfig;
import X.PlayerKitConfigHolder;
import X.PlayerKitHolder;
import X.PlayerKitHost;
import X.PlayerKitLightImpl;
import X.StartUpType;
import X.TaskMarks;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.Lego;

public class PlayerKitInitLightTask implements LegoTask {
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
        Lego.markTask(TaskMarks.of(8));
        // The implementation is installed before initLite runs, so it is already in place during
        // host setup.
        PlayerKitHolder.impl = new PlayerKitLightImpl();
        PlayerKitHost host = PlayerKitHost.instance();
        PlayerKitConfig config = PlayerKitConfigHolder.CONFIG.getValue();
        host.initLite(context, config);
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
