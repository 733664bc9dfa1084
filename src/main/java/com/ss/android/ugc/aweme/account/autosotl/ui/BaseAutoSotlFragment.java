/*
 * Abstract base for fragments in the automatic login flow that turns login outcomes and token
 * results into analytics events and log lines. Subclasses supply enter-from, enter-method and
 * extras through getEnterFrom, getEnterMethod and getExtras, and every report here reads them.
 * onLoginResult stores the latest status in loginResult, and reportTokenResult and
 * triggerLoginFailureEvent read it later, sending an empty status when none has been recorded. An
 * UNKNOWN_ERROR result is also posted to the parent fragment manager under the "auto_sotl_failed"
 * key.
 */
package com.ss.android.ugc.aweme.account.autosotl.ui;

import X.AutoSotlHost;
import X.AppLogEventLogger;
import X.AutoLoginEventParams;
import X.EventReporter2;
import X.LoginStatus;
import X.Logger;
import X.AutoLoginTokenResult;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.ss.android.ugc.aweme.account.autosotl.viewmodel.AutoSOTLViewModel;
import com.ss.android.ugc.aweme.base.ui.AmeBaseFragment;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.json.JSONObject;

public abstract class BaseAutoSotlFragment extends AmeBaseFragment implements AutoSotlHost {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Last status passed to onLoginResult; null until the first call, and while null the reports
     * below send "" as the status.
     */
    public LoginStatus loginResult;
    /**
     * Resolved lazily on first access, so requireActivity() runs only then and throws if the
     * fragment is not attached at that moment.
     */
    public final ViewModelLazy<AutoSOTLViewModel> viewModel;

    public BaseAutoSotlFragment() {
        // The activity-scoped view model (Kotlin's activityViewModels()): the activity's store and
        // default factory; no custom factory is given.
        Function0 customFactory = null;
        // This Kotlin class is the key ViewModelLazy uses to find or create the instance in the
        // activity's store.
        KClass classKey = Reflection.getOrCreateKotlinClass(AutoSOTLViewModel.class);
        Function0 storeProducer = () -> requireActivity().getViewModelStore();
        // Falls back to the default factory when no custom one is provided
        Function0 factoryProducer = customFactory == null ? (Function0) () -> requireActivity().getDefaultViewModelProviderFactory() : customFactory;
        viewModel = new ViewModelLazy<>(classKey, storeProducer, factoryProducer);
    }

    /**
     * Subclasses close their own login progress UI here; FallbackFragment dismisses its loading
     * dialog if one exists.
     */
    public abstract void dismissLoginDialog();

    /**
     * Records the status, then reports it with the host's enter-from, enter-method and extras. Any
     * status other than UNKNOWN_ERROR also sends a login-submit event with the "auto_sotl" source
     * and returns, while UNKNOWN_ERROR skips that and posts the failure result instead.
     * loginStatus must not be null, since its type is read before any check.
     */
    public final void onLoginResult(LoginStatus loginStatus) {
        this.loginResult = loginStatus;
        String enterFrom = getEnterFrom();
        String enterMethod = getEnterMethod();
        String type = loginStatus.type;
        AutoLoginEventParams eventParams = new AutoLoginEventParams(getExtras(), enterFrom, enterMethod, type);
        final Boolean isSwitch = Boolean.FALSE;
        EventReporter2.reportEvent(null, isSwitch, false, eventParams, null);
        Logger.log("BaseAutoSotlFragment", "triggerLoginNotifyEvent, enterMethod: " + getEnterMethod() + ", enterType: " + type);
        if (loginStatus != LoginStatus.UNKNOWN_ERROR) {
            // Returning after this event means the failure result below is posted only for
            // UNKNOWN_ERROR.
            EventReporter2.reportLoginEvent(null, isSwitch, false, "auto_sotl", eventParams, false, false, 224);
            Logger.log("BaseAutoSotlFragment", "mobLoginSubmit, enterMethod: " + getEnterMethod());
            return;
        }
        // Posted on the parent manager, so a listener must be registered there for this key; the
        // empty bundle carries no data, and the key alone signals the failure.
        getParentFragmentManager().setFragmentResult("auto_sotl_failed", new Bundle());
    }

    /**
     * Logs "auto_sotl_token_result" with the token's error code, the caller-measured duration and
     * the last login status. JSONObject.put can throw the checked JSONException, so the catch
     * passes any throwable through rethrow and the method needs no throws clause.
     */
    public final void reportTokenResult(AutoLoginTokenResult tokenResult, long duration) {
        try {
            JSONObject params = new JSONObject();
            params.put("enter_from", getEnterFrom());
            params.put("enter_method", getEnterMethod());
            params.put("result", tokenResult.errorCode);
            String status;
            LoginStatus loginStatus = this.loginResult;
            // Falls back to "" when no login result has arrived yet or its type is null, for
            // example when a token result is reported before onLoginResult runs.
            if (loginStatus == null || (status = loginStatus.type) == null) {
                status = "";
            }
            params.put("status", status);
            params.put("duration", duration);
            AppLogEventLogger.logEvent("auto_sotl_token_result", params);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Empty by default; subclasses override it to react when the login method changes.
     */
    public void onMethodChanged(String method) {
    }

    /**
     * Reports a login failure with the caller's code and extra map, using the same empty-status
     * fallback as reportTokenResult; unlike onLoginResult it posts no fragment result.
     */
    public final void triggerLoginFailureEvent(int code, Map<String, ? extends Object> extra) {
        String enterFrom = getEnterFrom();
        String enterMethod = getEnterMethod();
        LoginStatus loginStatus = this.loginResult;
        String status;
        if (loginStatus == null || (status = loginStatus.type) == null) {
            status = "";
        }
        AutoLoginEventParams eventParams = new AutoLoginEventParams(getExtras(), enterFrom, enterMethod, status);
        EventReporter2.reportLoginFailure(null, false, code, "auto_sotl", eventParams, extra, false, "auto_sotl_login", 64);
        Logger.log("BaseAutoSotlFragment", "triggerLoginFailureEvent: " + code + ", enterMethod: " + getEnterMethod());
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged. The return type only
        // lets callers write "throw rethrow(error)".
        throw (T) thrown;
    }
}
