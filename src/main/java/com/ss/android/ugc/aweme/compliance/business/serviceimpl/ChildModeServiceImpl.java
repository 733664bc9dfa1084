/*
 * Implements child-mode operations. It reports and turns on kids mode and runs a background check
 * whose result is handled on the UI executor. It switches the sandbox service between sandbox and
 * normal mode and shows a parent-messaging dialog when possible. It also restarts the app. Each
 * sandbox method sets its two flags to opposite values and then calls apply. restartApp starts the
 * launch intent through an API hook that may intercept it, finishes the open activities and then
 * exits the process.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.AccountDeleteCallback;
import X.ActionWrapper;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import X.AppContextHolder;
import X.ChildModeChecker;
import X.ChildModeLoader;
import X.DefaultCallback;
import X.DialogKeyHandler;
import X.EmptyList;
import X.HostActivity2;
import X.IntentHelper;
import X.KidsModeManager;
import X.ServiceRegistry;
import X.SetFactory;
import X.TaskExecutor2;
import X.UserCommunicationManager;

import Y.ACallableS3S0110000_2;
import Y.ARunnableS0S0110000_1;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.router.monitor.RouterPageMonitor;
import com.ss.android.ugc.aweme.compliance.api.services.child.IChildModeService;
import com.ss.android.ugc.aweme.compliance.api.services.child.IKidsComplianceService;
import com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationServiceImplV2;
import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;
import com.ss.android.ugc.aweme.compliance.sandbox.tpsw.RoWSandboxTpswService;
import com.ss.android.ugc.aweme.kids.homepage.compliance.KidsComplianceServiceImpl;

import java.util.List;

public final class ChildModeServiceImpl implements IChildModeService {
    /**
     * Prefers a registered service; otherwise creates one shared instance in ServiceRegistry,
     * re-checking under the class lock.
     */
    public static IChildModeService getInstance() {
        Object service = ServiceRegistry.getService(IChildModeService.class, false);
        if (service != null) {
            return (IChildModeService) service;
        }
        if (ServiceRegistry.childModeService == null) {
            synchronized (IChildModeService.class) {
                if (ServiceRegistry.childModeService == null) {
                    ServiceRegistry.childModeService = new ChildModeServiceImpl();
                }
            }
        }
        return ServiceRegistry.childModeService;
    }

    @Override
    public final void showParentMessagingIfNeeded(final DialogKeyHandler dialogKeyHandler) {
        final UserCommunicationManager manager = TTKUserCommunicationServiceImplV2.getInstance().getCommunicationManager();
        Activity topActivity = ActivityStack.getTopActivity();
        // Only a HostActivity2 on top counts; any other top activity is treated as absent.
        if (!(topActivity instanceof HostActivity2)) {
            topActivity = null;
        }
        // The finish action is registered before showing, so dialogKeyHandler is tied to the
        // messaging flow. Without a manager or a suitable activity, the handler is invoked right
        // away instead.
        if (manager != null && topActivity != null) {
            UserCommunicationManager.setOnFinish(new ActionWrapper(dialogKeyHandler));
            UserCommunicationManager.show(manager, "kids_creation_parent_messaging_v2", new AccountDeleteCallback(manager, 128));
            return;
        }
        dialogKeyHandler.invoke();
    }

    @Override
    public final void enterKidsMode() {
        KidsModeManager.setKidsMode(true);
    }

    @Override
    public final void checkChildMode(final HostActivity2 hostActivity2) {
        // ChildModeLoader runs in the background; DefaultCallback then receives its task on the UI
        // executor, together with this service and the activity.
        TaskExecutor2.callInBackground(ChildModeLoader.INSTANCE).continueWith(new DefaultCallback(this, hostActivity2, 35), TaskExecutor2.UI_EXECUTOR, null);
    }

    @Override
    public final boolean isChildModeOn() {
        return ChildModeChecker.isEnabled();
    }

    @Override
    public final void enterSandbox() {
        Application application = AppContextHolder.application;
        SandboxTpswService sandboxService = RoWSandboxTpswService.getInstance();
        sandboxService.setSandboxMode(application, true);
        sandboxService.setNormalMode(application, false);
        sandboxService.apply(application);
    }

    @Override
    public final void runInBackground(boolean z, ARunnableS0S0110000_1 runnable) {
        // Wraps the runnable and flag in a callable and submits it to the background executor; the
        // returned task is not kept or awaited.
        TaskExecutor2.callInBackground(new ACallableS3S0110000_2(runnable, z, 3));
    }

    @Override
    public final List<String> getKidsComplianceItems() {
        List<String> items;
        IKidsComplianceService service = KidsComplianceServiceImpl.getInstance();
        // Callers get the empty list rather than null when the kids compliance service or its
        // items are missing.
        return (service == null || (items = service.getItems()) == null) ? EmptyList.INSTANCE : items;
    }

    @Override
    public final void restartApp(Context context) {
        final String packageName = context.getPackageName();
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Nothing happens, not even the exit, when the package has no launch intent.
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(268468224);
            // The router monitor and IntentHelper are notified before the start is attempted.
            RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(context, launchIntentForPackage, "Context_startActivity_1");
            IntentHelper.onStartActivity(launchIntentForPackage, context);
            HeliosApiHook hook = new HeliosApiHook();
            Object[] objArr = {launchIntentForPackage};
            ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOmnbo/C1TNahjga4ycgRyXuKk15PvPSN8eLzqDkyRIiO5YGFzPbMzMJ0pIxyxV54MkrMEA=");
            // If the hook intercepts the call, the activity is not started and postInvoke records
            // false. Otherwise it is started and postInvoke records true. In both cases the exit
            // still follows.
            if (hook.preInvoke(11090, "android/content/Context", "startActivity", context, objArr, "void", extraInfo).intercept) {
                hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, objArr, extraInfo, false);
            } else {
                context.startActivity(launchIntentForPackage);
                hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, objArr, extraInfo, true);
            }
            // Finishes each activity on the stack that is not already finishing, before the
            // process ends.
            for (Activity activity : (List<Activity>) SetFactory.toList(ActivityStack.getActivityStack())) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // Ends the process with status 0 once the launch intent has been started or
            // intercepted.
            Runtime.getRuntime().exit(0);
        }
    }

    @Override
    public final void exitSandbox() {
        // Reverse of enterSandbox: sandbox mode off, normal mode on, then applied.
        Application application = AppContextHolder.application;
        SandboxTpswService sandboxService = RoWSandboxTpswService.getInstance();
        sandboxService.setSandboxMode(application, false);
        sandboxService.setNormalMode(application, true);
        sandboxService.apply(application);
    }
}
