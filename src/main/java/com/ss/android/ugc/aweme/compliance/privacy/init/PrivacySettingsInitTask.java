/*
 * Startup task of type BOOT_FINISH. When a user is already logged in, it loads privacy config and
 * then privacy data, and in every case it adds an AccountStateListener to the account service. The
 * other overrides give the task's key, scheduling flag, priority, target process and trigger.
 */
package com.ss.android.ugc.aweme.compliance.privacy.init;

import app.AccountStateListener;
import X.LegoTask;
import app.PrivacyConfigLoader;
import app.PrivacyDataLoader;
import X.ServiceRegistry;
import X.TriggerTypes;
import X.TaskType;
import X.TriggerType;

import android.content.Context;

import com.ss.android.ugc.aweme.account_api.IAccountService;

public final class PrivacySettingsInitTask implements LegoTask {
    public final IAccountService accountService = ServiceRegistry.getService(IAccountService.class, false);

    @Override
    public String key() {
        // Delegates so that key and keyString always return the same string.
        return keyString();
    }

    @Override
    public String keyString() {
        return "PrivacySettingsInitTask";
    }

    @Override
    public TaskType type() {
        return TaskType.BOOT_FINISH;
    }

    @Override
    public boolean serialExecute() {
        return false;
    }

    @Override
    public int priority() {
        return 3;
    }

    @Override
    public int targetProcess() {
        return 1;
    }

    @Override
    public TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public void run(Context context) {
        if (accountService.isLogin()) {
            PrivacyConfigLoader.load();
            PrivacyDataLoader.load();
        }
        // Added outside the login check, so a logged-out start still registers the listener.
        accountService.addLoginListener(new AccountStateListener());
    }
}
