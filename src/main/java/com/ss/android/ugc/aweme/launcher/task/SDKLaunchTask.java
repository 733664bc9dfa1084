/*
 * Performs account and privacy related startup wiring once the app launches. run first initialises
 * privacy handling, then attaches a login listener and a locale listener. If a user is already
 * logged in, it records an "app_launch" event on the login tracker, and it optionally reports a
 * launch stat. It then hooks lifecycle and settings callbacks, subscribes to two privacy setting
 * events, and starts the user-communication and gatekeeper services when they are available.
 * Unlike its siblings, it keeps no shared INSTANCE and targets a different process value.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.LaunchStatReporter;
import X.EventBus;
import X.ServiceRegistry;
import X.PrivacyInitializer;
import X.TriggerTypes;
import X.StartUpType;
import X.TriggerType;
import X.TaskType;
import X.LocaleHolder;
import X.AccountLoginListener;
import X.LoginStateCallback;
import X.LifecycleCallback;
import X.SettingsCallback;
import X.LegoTask;
import X.SettingsEventHandler;
import X.StringTable2;
import X.AbSwitch;
import X.AppLifecycleRegistry;
import X.TrackerEnabledCheck;
import X.LifecycleHub;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.LoginTracker;

import android.content.Context;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.api.gatekeeper.IGatekeeperService;
import com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SDKLaunchTask implements LegoTask {
    /**
     * Kotlin lazy with the default synchronized mode: the tracker is built on first getValue and
     * reused afterwards, so the repeated getTracker calls in run share one object.
     */
    public final Lazy trackerLazy = LazyKt.lazy(StringTable2.get(322)); // LoginTracker
    /**
     * Resolved once and read twice in run, first to add the listener and then to check login
     * state.
     */
    public final Lazy accountServiceLazy = LazyKt.lazy(StringTable2.get(321)); // IAccountService

    public final LoginTracker getTracker() {
        return (LoginTracker) trackerLazy.getValue();
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "SDKLaunchTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        // Privacy initialisation comes first, ahead of every listener and tracker call that
        // follows in this method.
        PrivacyInitializer.INSTANCE.init();
        ((IAccountService) accountServiceLazy.getValue()).addLoginListener(new AccountLoginListener(this));

        ((CopyOnWriteArrayList) LocaleHolder.INSTANCE.listeners).add(new LoginStateCallback());

        // The launch event is recorded only for an already logged-in user; for a logged-out user
        // nothing is tracked here.
        if (((IAccountService) accountServiceLazy.getValue()).isLogin()) {
            if (TrackerEnabledCheck.isEnabled()) {
                LoginTracker.track(getTracker(), "app_launch");
            } else {
                // When the tracker check is off, the event is recorded as a begin/end pair under
                // the same key "app_launch" instead of a single track call.
                getTracker().begin("app_launch", null);
                getTracker().end("app_launch", null, true);
            }
        }

        // The launch stat is reported only while AbSwitch is disabled.
        if (!AbSwitch.isEnabled()) LaunchStatReporter.report(
                null,
                "app_launch",
                null,
                null
        );

        // Return value unused; called before the lifecycle callback list is modified.
        LifecycleHub.lifecycleRegistry();
        ((CopyOnWriteArrayList) AppLifecycleRegistry.callbacks).add(new LifecycleCallback());
        LifecycleHub.resultHub().register(new SettingsCallback());

        // Each event name gets its own handler instance, built with a distinct numeric argument
        // (11 and 12).
        EventBus.subscribe("privacy_setting_restriction_update", new SettingsEventHandler(11));
        EventBus.subscribe("privacy_user_settings_update", new SettingsEventHandler(12));

        TTKUserCommunicationService communicationService = (TTKUserCommunicationService) ServiceRegistry.getService(TTKUserCommunicationService.class,
                false, 14);
        // Either service lookup can return null; each is started only if present. The
        // communication service is initialised before start is called.
        if (communicationService != null) {
            communicationService.init();
            communicationService.start();
        }
        IGatekeeperService gatekeeperService = (IGatekeeperService) ServiceRegistry.getService(IGatekeeperService.class, false, 14);
        if (gatekeeperService != null) {
            gatekeeperService.init();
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
        // Differs from the process value used by the other tasks in this package, so this task is
        // limited to a narrower set of processes.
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
