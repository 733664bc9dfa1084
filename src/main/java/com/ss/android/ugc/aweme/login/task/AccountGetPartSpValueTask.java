/*
 * Implements a start-up task whose run copies three stored values into static fields of
 * AccountPanelState. Its other methods only report fixed scheduling attributes that the task graph
 * reads to place the task: key, priority 3, serialExecute false, process 1, main-thread type,
 * trigger, and all start-up types.
 */
package com.ss.android.ugc.aweme.login.task;

import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import common.AccountPanelState;
import common.SharedStore;
import common.SharedStoreProvider;

/**
 * Reads the account panel flags from the default store into AccountPanelState, on the main thread
 * so the account service's launch check sees them right after running it.
 */
public final class AccountGetPartSpValueTask implements LegoTask {
    public static final AccountGetPartSpValueTask instance = new AccountGetPartSpValueTask();

    @Override
    public final String key() {
        // Delegates to keyString, so both accessors always report the same name.
        return keyString();
    }

    @Override
    public final String keyString() {
        return "AccountGetPartSpValueTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        SharedStore store = SharedStoreProvider.get(context, "");
        Object needResume = store.get("account_need_resume");
        // Each value is type-checked rather than cast, so a missing key or a value stored as
        // another type becomes null instead of throwing. For example, the string "true" stored
        // under account_need_resume yields null.
        AccountPanelState.needResume = needResume instanceof Boolean ? (Boolean) needResume : null;
        Object schema = store.get("account_resume_schema");
        AccountPanelState.resumeSchema = schema instanceof String ? (String) schema : null;
        Object showPanel = store.get("show_account_panel");
        AccountPanelState.showAccountPanel = showPanel instanceof Boolean ? (Boolean) showPanel : null;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final TaskType type() {
        return TaskType.MAIN;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }
}
