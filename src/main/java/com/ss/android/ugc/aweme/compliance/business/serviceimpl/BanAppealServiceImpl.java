/*
 * Serves the ban-appeal flow. It fetches the user's appeal status and an appeal ticket URL over
 * the network, shows a punishment warning dialog, and builds the appeal dialog for an activity.
 * Status results reach the given callback on the UI executor. The warning path depends on the
 * stored GradientPunishWarning and a per-user "clicked" flag in PunishWarningStore, and that flag
 * is reset whenever no warning is active. createAppealDialog picks one of two view models by
 * appeal type and wires a callback only into the newer one.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.AGSAppealViewModelFactory;
import X.AppContextHolder;
import X.AppealCallbackWrapper;
import X.AppealDialogController;
import X.AppealDialogWrapper;
import X.AppealTicketHandler;
import X.AppealViewModelFactory;
import X.BaseViewModel;
import X.DefaultAppealApi;
import X.HostActivity2;
import X.HttpClient;
import X.HttpRequester;
import X.PassportInitializer;
import X.PunishWarningStore;
import X.ResponseCallback;
import X.TaskExecutor2;
import X.ViewModelProvider;
import X.ViewModelStoreOwner;

import Y.ACallableS11S0100000_2;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.api.model.AppealStatusResponse;
import com.ss.android.ugc.aweme.compliance.api.model.GradientPunishWarning;
import com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService;
import com.ss.android.ugc.aweme.compliance.business.banappeal.api.AppealApi;
import com.ss.android.ugc.aweme.compliance.business.banappeal.viewmodel.AGSAppealDialogViewModel;
import com.ss.android.ugc.aweme.compliance.business.banappeal.viewmodel.AppealDialogViewModel;
import com.ss.android.ugc.aweme.compliance.business.banappeal.viewmodel.NewAppealDialogViewModel;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BanAppealServiceImpl implements IBanAppealService {
    @Override
    public final void fetchAppealStatus(String str, String str2, ResponseCallback<AppealStatusResponse, Void> responseCallback) {
        if (str.length() > 0) {
            RetrofitFactory.getInstance().create("https://".concat(str)).retrofit.create(AppealApi.class).getUserAppealStatus("6", str2).continueWith(responseCallback, TaskExecutor2.UI_EXECUTOR, null);
            return;
        }
        DefaultAppealApi.api.getUserAppealStatus("6", str2).continueWith(responseCallback, TaskExecutor2.UI_EXECUTOR, null);
    }

    @Override
    public final void fetchAppealTicketUrl(String str, Function1<? super String, Unit> function1) {
        // app_id is appended to the given URL. The request itself sends an empty parameter map,
        // and AppealTicketHandler receives both the callback and the URL builder.
        Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        final HashMap<String, String> hashMap = new HashMap<>();
        buildUpon.appendQueryParameter("app_id", String.valueOf(AppContextHolder.appId));
        // Passport setup is ensured before the HTTP client is fetched and used.
        PassportInitializer.ensureInit();
        HttpRequester requester = HttpClient.getInstance();
        ((HttpClient) requester).request("/passport/user/appeal_ticket/", hashMap, new AppealTicketHandler(function1, buildUpon));
    }

    @Override
    public final GradientPunishWarning getPunishWarning() {
        return PunishWarningStore.getWarning();
    }

    @Override
    public final void showWarningDialogIfNeeded(HostActivity2 hostActivity2) {
        // Goes on only with an account service, a non-null uid and a logged-in user; otherwise it
        // returns without touching the store.
        IAccountService accountService = AccountManager.getAccountService();
        if (accountService != null) {
            String userId = accountService.getUid();
            if (userId != null) {
                IAccountService loginService = AccountManager.getAccountService();
                if (loginService != null && loginService.isLogin()) {
                    GradientPunishWarning warning = PunishWarningStore.getWarning();
                    // With no warning, or type 0, the user's clicked flag is reset to false, so a
                    // later warning can be shown again.
                    if (warning == null || warning.warnType == 0) {
                        PunishWarningStore.keva.storeBoolean("has_click_warning_dialog_".concat(String.valueOf(userId)), false);
                        return;
                    }
                    // Shown only for type 3 or higher, with message, button and detail URL all
                    // non-empty, and only if this user has not clicked it; types 1 and 2 do
                    // nothing.
                    if (warning.warnType >= 3 && !TextUtils.isEmpty(warning.dialogMessage) && !TextUtils.isEmpty(warning.dialogButton) && !TextUtils.isEmpty(warning.detailUrl) && !PunishWarningStore.keva.getBoolean("has_click_warning_dialog_".concat(String.valueOf(userId)), false)) {
                        TaskExecutor2.call(new ACallableS11S0100000_2(hostActivity2, 131), TaskExecutor2.UI_EXECUTOR, null);
                    }
                }
            }
        }
    }

    @Override
    public final AppealDialogController createAppealDialog(Activity activity, AppealStatusResponse appealStatusResponse, String str, String str2, String str3, boolean z) {
        AppealDialogViewModel appealDialogViewModel = null;
        // For an activity that is not a HostActivity2 no view model is created, and the wrapper
        // receives null.
        if (activity instanceof HostActivity2) {
            // Appeal type 102 gets the AGS view model; every other type gets the new appeal view
            // model.
            if (appealStatusResponse.appealType == 102) {
                appealDialogViewModel = new ViewModelProvider((ViewModelStoreOwner) activity, new AGSAppealViewModelFactory(activity, appealStatusResponse)).get(AGSAppealDialogViewModel.class);
            } else {
                BaseViewModel baseViewModel = new ViewModelProvider((ViewModelStoreOwner) activity, new AppealViewModelFactory(activity, appealStatusResponse, str, str2, str3)).get(NewAppealDialogViewModel.class);
                NewAppealDialogViewModel newAppealDialogViewModel = (NewAppealDialogViewModel) baseViewModel;
                // The previous response is kept before the new one replaces it, so the view model
                // holds both.
                newAppealDialogViewModel.previousAppealStatus = newAppealDialogViewModel.appealStatus;
                newAppealDialogViewModel.appealStatus = appealStatusResponse;
                appealDialogViewModel = (AppealDialogViewModel) baseViewModel;
            }
        }
        AppealDialogWrapper appealDialogWrapper = new AppealDialogWrapper(activity, appealDialogViewModel);
        // Only the new view model receives the dialog callback; AGS dialogs get none.
        if (appealDialogViewModel instanceof NewAppealDialogViewModel) {
            ((NewAppealDialogViewModel) appealDialogViewModel).dialogCallback = new AppealCallbackWrapper(appealDialogWrapper, z, 6);
        }
        return appealDialogWrapper;
    }
}
