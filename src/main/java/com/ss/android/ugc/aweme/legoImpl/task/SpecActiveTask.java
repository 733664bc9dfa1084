/*
 * Launch task that, when run, asks SpecActServiceImpl to open "requestNewestTouchPoints". Its
 * trigger depends on a local test switch.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LaunchTask;
import X.ServiceProvider;
import X.TaskConfig;
import X.TaskTrigger;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.LegoTask$_CC;
import com.ss.android.ugc.aweme.local.test.LocalTestApi;
import com.ss.android.ugc.aweme.specact.SpecActServiceImpl;

public final class SpecActiveTask implements LaunchTask {

    @Override
    public String getTaskAlias() {
        return getTaskName();
    }

    @Override
    public String getTaskName() {
        // Both the alias and the name resolve to the simple class name, so renaming the class
        // renames the task.
        return getClass().getSimpleName();
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public TaskConfig config() {
        return LegoTask$_CC.$default$config(this);
    }

    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final TaskTrigger type() {
        // When the local test API reports needAdvanceRequestTouchPoint, the task runs as a
        // background task instead of waiting for boot to finish, so the request goes out earlier.
        if (ServiceProvider.INSTANCE.getService(LocalTestApi.class, false).needAdvanceRequestTouchPoint()) {
            return TaskTrigger.BACKGROUND;
        } else {
            return TaskTrigger.BOOT_FINISH;
        }
    }

    @Override
    public final void run(Context context) {
        // 提前请求最新触点
        SpecActServiceImpl.getInstance().openUrl("requestNewestTouchPoints");
    }
}
