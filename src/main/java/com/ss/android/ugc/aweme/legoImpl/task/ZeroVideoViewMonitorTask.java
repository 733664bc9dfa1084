/*
 * Background task that, when MonitorReporter2 is enabled, starts it, reports a "scene_start"
 * record and then stores the first-launch and login flags on it. The record holds event version 8,
 * boot time, current time, app version name and a new-user flag refreshed from the application
 * context just before it is read. startUpType is decided per call by ColdStartCheck: FOREGROUND on
 * a cold start, otherwise ALL.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.AppContextHolder;
import X.ColdStartCheck;
import X.LaunchModeCheck;
import X.LegoTask;
import X.MonitorReporter2;
import X.NewUserChecker;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;

import java.util.LinkedHashMap;

public final class ZeroVideoViewMonitorTask implements LegoTask {
    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "ZeroVideoViewMonitorTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        // firstLaunch is computed before the enabled check, so LaunchModeCheck is consulted even
        // when nothing is reported.
        int firstLaunch = LaunchModeCheck.isEnabled().booleanValue() ? 1 : 0;
        if (MonitorReporter2.isEnabled()) {
            MonitorReporter2.start();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("monitor_scene", "scene_start");
            linkedHashMap.put("event_version", 8);
            linkedHashMap.put("boot_time", MonitorReporter2.bootTime);
            linkedHashMap.put("record_time", Long.valueOf(System.currentTimeMillis()));
            linkedHashMap.put("app_version", AppContextHolder.appInfo.versionName);
            // refresh is called right before newUser is read, so the value put in the map comes
            // after that refresh.
            NewUserChecker.refresh(AppContextHolder.appContext);
            linkedHashMap.put("is_new_user", NewUserChecker.newUser ? 1 : 0);
            // The report goes out before the two put calls, so the first-launch and login flags
            // are not part of the map sent here.
            MonitorReporter2.report(linkedHashMap, false);
            // firstLaunch is stored as the int 1 or 0, while login status is stored as the string
            // "1" or "0".
            MonitorReporter2.put(firstLaunch, "first_install_first_launch");
            MonitorReporter2.put(AccountManager.getService().isLogin() ? "1" : "0", "login_status");
        }
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        // The cold-start check runs on each call, so the returned type can differ between calls.
        if (ColdStartCheck.isColdStart()) {
            return StartUpType.FOREGROUND;
        }
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }
}
