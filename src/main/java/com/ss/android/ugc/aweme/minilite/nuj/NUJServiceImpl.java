/*
 * Drives the NUJ flow through one process-wide instance, taken from the service registry when one
 * is registered. Each start either skips the flow, or marks it started and goes through a
 * push-permission request or straight into the consent flow. Progress comes from two persisted
 * flags. Finish listeners run at once or wait on the consent manager's shared list.
 */
package com.ss.android.ugc.aweme.minilite.nuj;

import app.core.ConsentDialog;
import app.core.ConsentManager;
import app.core.IntentLauncher;
import app.core.PushPermissionHelper;
import X.ServiceRegistry;
import app.core.ActivityCallbackInvoker;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ss.android.ugc.aweme.minilite.nuj.api.INUJService;

import java.util.ArrayList;

public final class NUJServiceImpl implements INUJService {
    /**
     * A registered implementation wins; otherwise one instance is created lazily with
     * double-checked locking on the interface class and cached in ServiceRegistry.nujInstance. The
     * inner null check stops two threads that both saw null from each creating one.
     */
    public static INUJService getInstance() {
        Object service = ServiceRegistry.getService(INUJService.class, false);
        if (service != null) {
            return (INUJService) service;
        }
        if (ServiceRegistry.nujInstance == null) {
            synchronized (INUJService.class) {
                if (ServiceRegistry.nujInstance == null) {
                    ServiceRegistry.nujInstance = new NUJServiceImpl();
                }
            }
        }
        return ServiceRegistry.nujInstance;
    }

    @Override
    public final void startNUJFlow(Activity activity, Function1<Boolean, Unit> resultCallback) {
        // getClass throws NullPointerException at once for a null activity, before any preference
        // is written.
        activity.getClass();
        ConsentManager consentManager = ConsentManager.INSTANCE;
        boolean nujFinished = ConsentManager.prefs().getBoolean(ConsentManager.KEY_NUJ_FINISHED, false);
        ConsentDialog.INSTANCE.getClass();
        final boolean isConsentAccepted = ConsentDialog.isConsentAccepted();
        final String logMessage = "startNUJFlow enter activity=" + activity.getClass().getSimpleName() + " surface=" + ConsentDialog.getPageType() + " nuj_finished=" + nujFinished + " consent_accepted=" + isConsentAccepted;
        // The flow is skipped only when both the finished flag and consent are set, and the
        // callback then gets false. A finished flag with consent not accepted still restarts the
        // flow.
        if (nujFinished && isConsentAccepted) {
            resultCallback.invoke(Boolean.FALSE);
            return;
        }
        // This is written before either branch, so isNujInProgress reports true from here until
        // the finished key becomes true.
        ConsentManager.prefs().storeBoolean("nuj_started", true);
        if (!PushPermissionHelper.shouldShowPushPermission()) {
            consentManager.startConsentFlow(activity, resultCallback);
            return;
        }
        // A false return from the permission request falls back to the consent flow. On true, the
        // flow continues through the ActivityCallbackInvoker handed to the request.
        if (!PushPermissionHelper.requestPushPermission(activity, 1, "launch_app_finish", new ActivityCallbackInvoker(activity, resultCallback))) {
            consentManager.startConsentFlow(activity, resultCallback);
        }
    }

    @Override
    public final boolean isNujInProgress() {
        boolean started = ConsentManager.prefs().getBoolean("nuj_started", false);
        boolean finished = ConsentManager.prefs().getBoolean(ConsentManager.KEY_NUJ_FINISHED, false);
        // Started true and finished false gives true. Once finished is true the result is false
        // whatever started holds, and a never-started flow gives false.
        return started && !finished;
    }

    @Override
    public final void registerNujFinishCallback(IntentLauncher intentLauncher) {
        // When the flow is already finished, the launcher runs immediately with false and any
        // Throwable it raises is swallowed, so registration does not throw here.
        if (ConsentManager.prefs().getBoolean(ConsentManager.KEY_NUJ_FINISHED, false)) {
            try {
                intentLauncher.invoke(Boolean.FALSE);
                return;
            } catch (Throwable unused) {
                return;
            }
        }
        // Otherwise the launcher is appended to ConsentManager's shared list, which this cast
        // requires to be an ArrayList. Registering the same launcher twice adds it twice.
        ArrayList callbacks = (ArrayList) ConsentManager.finishCallbacks;
        final String logMessage = "registerNujFinishCallback add callback to list size_before=" + callbacks.size();
        callbacks.add(intentLauncher);
    }
}
