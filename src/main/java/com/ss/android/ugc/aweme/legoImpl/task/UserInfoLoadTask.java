/*
 * Background task that asks the account service to load the user and, when an experiment flag is
 * on and the user is logged in, gives AppLog a numeric user id. The service comes from
 * ServiceRegistry and may be null, in which case both steps are skipped.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.AbTestManager;
import X.LegoTask;
import X.ServiceRegistry;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.account_api.IAccountService;

public final class UserInfoLoadTask implements LegoTask {
    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "UserInfoLoadTask";
    }

    @Override
    public final int priority() {
        return 4;
    }

    @Override
    public final void run(Context context) {
        IAccountService service = ServiceRegistry.getService(IAccountService.class, false);
        if (service != null) {
            service.loadUser();
        }
        // The flag is checked before the null service check, so AbTestManager is queried even when
        // there is no account service.
        if (AbTestManager.getInstance().getBooleanValue(31744, "applog_login_status_experiment", true, false)
                && service != null && service.isLogin()) {
            String userId = service.getUid();
            long appLogUserId;
            // Falls back to 1 when the id is missing or not numeric.
            try {
                // A uid of "12345" becomes 12345; an empty string or "u12" throws
                // NumberFormatException and ends as 1, the same result as a null uid.
                appLogUserId = Long.parseLong(userId == null ? "1" : userId);
            } catch (Exception e) {
                appLogUserId = 1L;
            }
            AppLog.setUserId(appLogUserId);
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
        return TaskType.BACKGROUND;
    }
}
