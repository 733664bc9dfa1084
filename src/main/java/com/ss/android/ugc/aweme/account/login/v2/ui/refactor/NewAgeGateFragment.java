/*
 * Shows the age gate during login. On a first view creation it registers a result callback,
 * birthday picker config and registration fragment factory under the REGISTRATION scene, then
 * embeds a PNSAgeGateContainerFragment tagged "AGE_GATE_INNER". That container's child tagged
 * "age_gate_fragment_tag" is the AgeGateLiteRegistrationFragment reached by findInnerFragment.
 * Arguments drive the rest: "disable_back" blocks back, "current_page" feeds logging and the
 * skip-login exit, and "fetch_age_from_store" starts a one-time store age fetch and verification.
 * Lazy fields supply platform, consent flag, new-user flag and view models, and each lifecycle
 * step is reported to AgeGateMonitor.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui.refactor;

import X._07H;
import X._07v;
import X._08E;
import X._2dW;
import X._9p3;
import X._9p5;
import X._9q1;

import app.layout.AccountChangeListener;
import app.layout.AccountChangeRegistry;
import app.layout.AccountProxy;
import app.layout.AgeGateCallbackRegistry;
import app.layout.AgeGateConfigRegistry;
import app.layout.AgeGateEvent;
import app.layout.AgeGateFragmentRegistry;
import app.layout.AgeGateMonitor;
import app.layout.AgeGatePageHelper;
import app.layout.AgeGateParams;
import app.layout.AgeGateParamsHolder;
import app.layout.AgeGateResultCallback;
import app.layout.AgeGateScene;
import app.layout.BirthdayPickerConfig;
import app.layout.BirthdayPrefillSetting;
import app.layout.EventParamsBuilder;
import app.layout.EventReporter;
import app.layout.IndexedConsentCallback;
import app.layout.IndexedLazyInitializer;
import app.layout.LoginEnterInfo;
import app.layout.LoginPage;
import app.layout.LoginPageCompanion;
import app.layout.LoginScene;
import app.layout.LoginStateObserver;
import app.layout.LoginUser;
import app.layout.PageConfig;
import app.layout.RegistrationFragmentFactory;
import app.layout.StaticLazyInitializers;
import app.layout.StoreAgeFetchTask;
import app.layout.StoreAgeVerifyTask;
import app.layout.StoredBirthday;
import app.layout.Tracer;
import app.layout.UserConverter;

import lambdas.IndexedObserver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.aweme.account.login.v2.fragments.BaseI18nLoginFragment;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl;
import com.ss.android.ugc.aweme.journey.PreLoginService;
import com.ss.android.ugc.aweme.login.viewmodel.LoginViewModel;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.pns.agegate.ui.view.PNSAgeGateContainerFragment;
import com.tiktok.lite.go.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;

public final class NewAgeGateFragment extends BaseI18nLoginFragment {
    public LoginUser user;
    /**
     * Set in onViewCreated and null before it; passed to logExit and logPageShow.
     */
    public String ageRange;
    /**
     * Read from the "disable_back" argument in onCreate; it makes handleBack consume back and
     * hides the back button in getPageConfig.
     */
    public boolean disableBack;
    /**
     * Each lazy is built from an IndexedLazyInitializer bound to this fragment and computed on
     * first getValue. The getters below cast the result, so a value of another type throws
     * ClassCastException.
     */
    public final _9p3 platformLazy = _9p5.LB(new IndexedLazyInitializer((Object) this, 128));
    public final _9p3 loginViewModel = _9p5.LB(new IndexedLazyInitializer((Object) this, 127));
    public final _9p3 tpcConsentLazy = _9p5.LB(new IndexedLazyInitializer((Object) this, 125));
    public final _9p3 storeAgeVm = _9p5.LB(new IndexedLazyInitializer((Object) this, 129));
    public final _9p3 newUserFlagLazy = _9p5.LB(new IndexedLazyInitializer((Object) this, 126));
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, so the two calls
     * match.
     */
    public final AccountChangeListener listener = new AccountChangeListener(this);
    /**
     * A non-null value is required before the inner fragment is built, and it is cast to
     * AgeGateParamsHolder for the verify task.
     */
    public final _9p3 ageGateParams = _9p5.LB(StaticLazyInitializers.get$arr$(83));

    /**
     * Login errors are not handled here; the override does nothing.
     */
    @Override
    public final void onLoginError(int i, String str) {
    }

    @Override
    public final boolean handleBack() {
        // With back disabled, only this BACK event is logged and true is returned. Otherwise an
        // exit with the current ageRange and consent flag is logged and false is returned.
        AgeGateMonitor.logLifecycle(getCurrentPage(), AgeGateEvent.BACK, false, String.valueOf(this.disableBack), null);
        if (disableBack) {
            return true;
        }
        AgeGateMonitor.logExit(getCurrentPage(), getPlatform(), false, -3001, null, ageRange, getTpcConsentEnabled());
        return false;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final PageConfig getPageConfig() {
        // Defaults are built first, then overwritten. showBack is the inverse of disableBack, so
        // disable_back=true gives no back button. The title is a single space, not empty.
        PageConfig pageConfig = new PageConfig(null, false, null, null, false, null, false, false, 1023);
        pageConfig.pageName = "age_gate_homepage";
        pageConfig.title = " ";
        pageConfig.subtitle = null;
        pageConfig.showBack = (disableBack ^ true);
        pageConfig.showDivider = false;
        return pageConfig;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.nm;
    }

    @Override
    public final void initViews() {
    }

    /**
     * Does nothing when the inner fragment cannot be found, for example before onViewCreated has
     * added the container.
     */
    public final void refreshInnerFragment() {
        AgeGateLiteRegistrationFragment innerFragment = findInnerFragment();
        if (innerFragment != null) {
            innerFragment.getSharedViewModel().refreshSignal.LFFL(Unit.INSTANCE);
        }
    }

    /**
     * Lookup has two levels: the container tagged AGE_GATE_INNER in this fragment's child manager,
     * then the fragment tagged age_gate_fragment_tag inside the container. A missing level or
     * another type gives null.
     */
    public final AgeGateLiteRegistrationFragment findInnerFragment() {
        Fragment innerFragment = getChildFragmentManager().findFragmentByTag("AGE_GATE_INNER");
        if (innerFragment != null) {
            FragmentManager childFragmentManager = innerFragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                innerFragment = childFragmentManager.findFragmentByTag("age_gate_fragment_tag");
                if ((innerFragment instanceof AgeGateLiteRegistrationFragment)) {
                    return (AgeGateLiteRegistrationFragment) innerFragment;
                }
                return null;
            }
        }
        return null;
    }

    public final LoginPage getCurrentPage() {
        Bundle bundle = this.mArguments;
        // With no arguments this uses LoginPage.NONE's value. With arguments but no "current_page"
        // key, Bundle.getInt returns 0, which is passed to fromValue instead.
        return LoginPageCompanion.fromValue(bundle != null ? bundle.getInt("current_page") : LoginPage.NONE.value);
    }

    public final boolean getTpcConsentEnabled() {
        return ((Boolean) tpcConsentLazy.getValue()).booleanValue();
    }

    public final String getPlatform() {
        return (String) platformLazy.getValue();
    }

    public final boolean getNewUserFlag() {
        return ((Boolean) newUserFlagLazy.getValue()).booleanValue();
    }

    /**
     * Jumps to CREATE_USERNAME in the SIGN_UP scene and finishes this page before the jump. The
     * user is passed in serializable form.
     */
    public final void navigateToCreateUsername(LoginUser loginUser) {
        Bundle bundle = new Bundle();
        bundle.putInt("current_scene", LoginScene.SIGN_UP.value);
        bundle.putInt("next_page", LoginPage.CREATE_USERNAME.value);
        bundle.putBoolean("finish_before_jump", true);
        bundle.putString("platform", getPlatform());
        bundle.putSerializable("user", UserConverter.toSerializable(loginUser));
        jumpToNextPage(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AgeGateMonitor.logLifecycle(getCurrentPage(), AgeGateEvent.ON_CREATE, true, "parent", null);
        AgeGateMonitor.markStep(1);
        // Paired with unregister in onDestroy, which runs before super.onDestroy.
        AccountChangeRegistry.register(this.listener, false);
        Bundle bundle2 = this.mArguments;
        boolean z = false;
        if (bundle2 != null) {
            // Missing arguments or a missing key both leave back enabled.
            z = bundle2.getBoolean("disable_back", false);
        }
        this.disableBack = z;
    }

    @Override
    public final void onDestroy() {
        AccountChangeRegistry.unregister(this.listener);
        AgeGateMonitor.logLifecycle(getCurrentPage(), AgeGateEvent.ON_DESTROY, true, null, null);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AgeGateMonitor.markStep(6);
        AgeGateMonitor.logLifecycle(getCurrentPage(), AgeGateEvent.ON_DESTROY_VIEW, true, "parent", null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AgeGateMonitor.logLifecycle(getCurrentPage(), AgeGateEvent.ON_RESUME, true, "parent", null);
        Bundle bundle = this.mArguments;
        // The check runs on every resume. On the skip-login page, a user who has logged in or
        // pre-logged in elsewhere has the host activity finished on return.
        if (bundle != null && bundle.getInt("current_page") == LoginPage.AGE_GATE_SKIP_LOGIN.value && (AccountProxy.userService.isLogin() || PreLoginService.get().isPreLoggedIn())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        boolean newUserFlag = getNewUserFlag();
        String str3 = "";
        // A new user gets "range"; any other user gets the empty string.
        this.ageRange = newUserFlag ? "range" : str3;
        Tracer.mark("AgeGateFragment.onViewCreated");
        AgeGateMonitor.logLifecycle(getCurrentPage(), AgeGateEvent.ON_VIEW_CREATED, true, "parent", null);
        AgeGateMonitor.markStep(2);
        // Consent is requested only when the flag is on and both the activity and the consent
        // service are non-null.
        if (getTpcConsentEnabled()) {
            ITpcConsentService consentService = TpcConsentServiceImpl.getService();
            _2dW activity = getActivity();
            if (!(activity == null || consentService == null)) {
                consentService.requestConsent(activity, false, new IndexedConsentCallback(this, 50));
            }
        }
        // The inner fragment is built only on a fresh creation (no saved state) and when none is
        // attached yet, so a restored fragment is kept instead of adding a second one.
        if (bundle == null && this.ageGateParams.getValue() != null && this.ageGateParams.getValue() != null && getChildFragmentManager().findFragmentByTag("AGE_GATE_INNER") == null) {
            Bundle bundle2 = this.mArguments;
            if (bundle2 == null) {
                // An empty bundle makes the getString calls below return null, so their values
                // fall back to the empty string.
                bundle2 = new Bundle(0);
            }
            AgeGateLiteRegistrationFragment ageGateLiteRegistrationFragment = new AgeGateLiteRegistrationFragment();
            EventParamsBuilder eventParams = new EventParamsBuilder();
            Integer num = 1;
            eventParams.add(num, "stage");
            eventParams.add(num, "is_sdk");
            eventParams.put("user_type", "new");
            EventReporter.report("pns_analysis_event", eventParams.params);
            String string = bundle2.getString("platform");
            HashMap hashMap = new HashMap();
            hashMap.put("enter_method", LoginEnterInfo.enterMethod);
            hashMap.put("enter_from", LoginEnterInfo.enterFrom);
            String string2 = bundle2.getString("login_panel_type");
            if (string2 == null) {
                // str3 is still "" here. It is reassigned to the platform only afterwards, so this
                // fallback must come first.
                string2 = str3;
            }
            hashMap.put("login_panel_type", string2);
            if (string != null) {
                str3 = string;
            }
            hashMap.put("platform", str3);
            hashMap.put("user_type", "new");
            if (this.ageGateParams.getValue() != null) {
                AgeGateParamsHolder.putExtraParams(hashMap);
            }
            boolean tpcConsentEnabled = getTpcConsentEnabled();
            // The shared AgeGateParamsHolder.params object is changed in place: the consent flag,
            // rangeMode (1 for a new user, 0 otherwise) and, below, the scene. It is then
            // serialized into the container's arguments.
            AgeGateParams params = AgeGateParamsHolder.params;
            params.tpcConsentEnabled = tpcConsentEnabled;
            if (getNewUserFlag()) {
                params.rangeMode = 1;
            } else {
                params.rangeMode = 0;
            }
            // The result is discarded; the call only throws IllegalStateException if the fragment
            // is not attached.
            requireContext();
            AgeGateResultCallback resultCallback = new AgeGateResultCallback(this);
            // Prefill the picker with the stored birthday only outside range mode
            Date time = null;
            // Prefill also needs the setting on and a stored birthday with a non-null calendar; in
            // any other case the picker gets a null date.
            if (!getNewUserFlag() && BirthdayPrefillSetting.isEnabled() && StoredBirthday.exists()) {
                Calendar calendar = StoredBirthday.getCalendar();
                if (calendar != null) {
                    time = calendar.getTime();
                }
            }
            Context requireContext = requireContext();
            boolean newUserFlag2 = getNewUserFlag();
            BirthdayPickerConfig pickerConfig = new BirthdayPickerConfig(requireContext, time, newUserFlag2);
            AgeGateScene scene = AgeGateScene.REGISTRATION;
            RegistrationFragmentFactory fragmentFactory = new RegistrationFragmentFactory(ageGateLiteRegistrationFragment, bundle2);
            // The callback, picker config and fragment factory are not put into the container's
            // arguments. They are stored in these registries, keyed by the scene that params
            // carries.
            AgeGateCallbackRegistry.entries.put(scene, resultCallback);
            AgeGateConfigRegistry.entries.put(scene, pickerConfig);
            AgeGateFragmentRegistry.entries.put(scene, fragmentFactory);
            params.scene = scene;
            PNSAgeGateContainerFragment pNSAgeGateContainerFragment = new PNSAgeGateContainerFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("age_gate_params", params);
            pNSAgeGateContainerFragment.setArguments(bundle3);
            _07H transaction = getChildFragmentManager().beginTransaction();
            // The AGE_GATE_INNER tag is what findInnerFragment and the check above search for.
            // commitNowAllowingStateLoss runs at once, so the container can be found right after
            // this line.
            transaction.replace(R.id.b_d, pNSAgeGateContainerFragment, "AGE_GATE_INNER");
            transaction.commitNowAllowingStateLoss();
        }
        Bundle bundle4 = this.mArguments;
        if (bundle4 != null && bundle4.getBoolean("fetch_age_from_store")) {
            Bundle bundle5 = this.mArguments;
            if (bundle5 != null) {
                // The flag is cleared in the arguments before the tasks start, so a later view
                // creation does not fetch again.
                bundle5.putBoolean("fetch_age_from_store", false);
            }
            // The fetch task is launched with the view lifecycle owner, while the verify task
            // below is launched with the view model.
            _9q1.LB(_07v.L(getViewLifecycleOwner()), null, null, new StoreAgeFetchTask(this, null), 3);
            ((StoreAgeWaitingAutoVerificationVM) this.storeAgeVm.getValue()).verificationResult.LCC(this, new IndexedObserver(this, 5));
            StoreAgeWaitingAutoVerificationVM storeAgeWaitingAutoVerificationVM = (StoreAgeWaitingAutoVerificationVM) this.storeAgeVm.getValue();
            Object value = this.ageGateParams.getValue();
            boolean tpcConsentEnabled2 = getTpcConsentEnabled();
            boolean z = false;
            IAccountService accountService = AccountManager.getAccountService();
            String userId;
            // True only when an account service exists and returns a non-empty uid; the flag is
            // passed to the verify task.
            if (!(accountService == null || (userId = accountService.getUid()) == null || userId.length() <= 0)) {
                z = true;
            }
            // TRUE is handed to verificationResult before the verify task starts; onCleared posts
            // FALSE.
            storeAgeWaitingAutoVerificationVM.verificationResult.LFFL(Boolean.TRUE);
            _9q1.LB(_08E.L(storeAgeWaitingAutoVerificationVM), null, null, new StoreAgeVerifyTask(storeAgeWaitingAutoVerificationVM, tpcConsentEnabled2, z, (AgeGateParamsHolder) value, null), 3);
        }
        ((LoginViewModel) this.loginViewModel.getValue()).loginResult.LCC(getViewLifecycleOwner(), new LoginStateObserver<>(this));
        // Logged after all setup, with the ageRange set at the start of this method.
        AgeGateMonitor.logPageShow(getCurrentPage(), getPlatform(), this.ageRange, getTpcConsentEnabled());
        AgeGatePageHelper.attach(this);
    }
}
