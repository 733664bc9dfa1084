/*
 * Implements the compliance business service. It decides whether a privacy prompt comes before
 * publishing, builds and opens the keyword-filter page URL from experiment values and account
 * state, and keeps the photosensitive-videos setting in the stored user record and on the server.
 * Reads and writes of that setting go through getPhotosensitiveVideosSetting and
 * savePhotosensitiveVideosSetting, which share the JSON user object from UserManager. getInstance
 * returns a registered implementation when there is one, and otherwise one lazily created shared
 * instance. The policy-notice service reaches isFeatureEnabled through getInstance.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.IoScheduler;
import X.MainScheduler;
import X.LiveTaskHelper;
import X.AppContextHolder;
import X.AbFlag;
import X.AbTestManager;
import X.ReminderProvider;
import X.ReminderProviderImpl;
import X.DialogConfigurer;
import X.ServiceRegistry;
import X.DialogShower;
import X.DialogBuilder;
import X.SharedPrefsProvider;
import X.EditLogger;
import X.FeatureFlags;
import X.FriendsSettings;
import X.SettingCallback;
import X.SettingsRequest;
import X.ComplianceConfig;
import X.PrivacyPolicyHelper;
import X.TextLinkUtils;
import X.FbvObserver;
import X.FbvObserverImpl;
import X.UserManager;
import X.FetchCallbackWrapper;
import X.MediaActionListener;
import X.ConfigFailure;
import X.RouterRegistry;
import X.CoroutineContextFactory;
import X.CoroutineScopeFactory;
import X.DispatcherProvider;
import X.CoroutineDispatchers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spanned;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService;
import com.ss.android.ugc.aweme.feed.model.TextWithInlineLink;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class ComplianceBusinessServiceImpl implements IComplianceBusinessService {
    public ComplianceBusinessServiceImpl() {
        CoroutineScopeFactory.create(
                CoroutineContextFactory.combine(DispatcherProvider.get(), CoroutineDispatchers.DefaultDispatcher));
    }

    @Override
    public final boolean shouldShowPrivacyDialog(Activity activity) {
        String str = "";
        AbTestManager.getConfig();
        // This value is read before the user checks. When it is 0 the dialog is never requested,
        // but the secret-account branch below can still show the policy.
        int i = AbTestManager.getInt(31744, "publish_privacy_account_confirm", true, 0);
        User user = PrivacyPolicyHelper.getHelper().getCurrentUser();
        // A prompt or the policy page can follow only when a user is present and has not accepted
        // the policy; a null user or one who accepted returns false. Example: stored info
        // {"secret":1} shows the policy and returns false, while {"secret":0} with experiment
        // value 1 returns true.
        if (user != null && !user.acceptPrivatePolicy) {
            String uid = PrivacyPolicyHelper.getHelper().getUid();
            boolean isSecret = false;
            try {
                // User info is stored as a JSON string under "userInfo" plus the uid. A non-string
                // value leaves str empty, and the JSON parser rejects that.
                Object value = SharedPrefsProvider.getPrefs(AppContextHolder.PREFS_NAME, "").getValue("userInfo" + uid);
                if (value instanceof String) {
                    str = (String) value;
                }
                isSecret = new JSONObject(str).getInt("secret") == 1;
            } catch (Exception unused) {
                // missing or malformed user info counts as not secret
            }
            if (isSecret) {
                PrivacyPolicyHelper.showPolicy(activity);
                return false;
            }
            if (i != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the value into the current user's JSON record and then persists it. With no current
     * user nothing is written, and a failing save is swallowed.
     */
    public static void savePhotosensitiveVideosSetting(int i) {
        JsonObject currentUser = UserManager.getCurrentUser();
        if (currentUser != null) {
            currentUser.addProperty("photosensitive_videos_setting", i);
            try {
                UserManager.saveUser(currentUser);
            } catch (Throwable unused) {
                // saving is best-effort
            }
        }
    }

    public static IComplianceBusinessService getInstance() {
        Object useSecLink = ServiceRegistry.getService(IComplianceBusinessService.class, false);
        if (useSecLink != null) {
            return (IComplianceBusinessService) useSecLink;
        }
        if (ServiceRegistry.complianceBusinessService == null) {
            // The null check is repeated under the class lock so that a thread which waited does
            // not replace an instance another thread has just stored.
            synchronized (IComplianceBusinessService.class) {
                if (ServiceRegistry.complianceBusinessService == null) {
                    ServiceRegistry.complianceBusinessService = new ComplianceBusinessServiceImpl();
                }
            }
        }
        return ServiceRegistry.complianceBusinessService;
    }

    @Override
    public final boolean isLogin() {
        return AccountManager.getInstance().isLogin();
    }

    @Override
    public final void openKeywordFilter(String str) {
        RouterRegistry.open(null, null, buildKeywordFilterUrl(str));
    }

    @Override
    public final String buildKeywordFilterUrl(String str) {
        AbTestManager.getConfig();
        int i = AbTestManager.getInt(31744, "enable_smart_keyword_filter_android", true, 0);
        AbTestManager.getConfig();
        boolean z = AbTestManager.getBoolean(31744, "enable_smart_keyword_filter_android_edit", true, false);
        Object liveTabMode = LiveTaskHelper.get().getLiveTabMode();
        // live_enable is "true" for tab mode "live_tab_single" or "live_tab_double" and "false"
        // for anything else, including a null mode. It is written as a boolean string, not as 1 or
        // 0.
        boolean liveEnabled = !"live_tab_single".equals(liveTabMode) ? "live_tab_double".equals(liveTabMode) : true;
        Uri.Builder buildUpon = Uri.parse("aweme://lynxview/?_lite_page_=fe_tns_filter_keywords%2Fshow-self-filter-keyword-list-v3")
                .buildUpon();
        buildUpon.appendQueryParameter("hide_nav_bar", "1");
        buildUpon.appendQueryParameter("thread_strategy", "2");
        buildUpon.appendQueryParameter("enter_from", str);
        // str2 stays "1" for every flag until it is set to "0" after its last earlier use, so that
        // change only affects enable_smart_filter_selection.
        String str2 = "1";
        buildUpon.appendQueryParameter("friends_enable", FriendsSettings.isFriendsEnabled() ? str2 : "0");
        buildUpon.appendQueryParameter("stem_enable", "0");
        buildUpon.appendQueryParameter("photo_content_enable", str2);
        buildUpon.appendQueryParameter("live_enable", String.valueOf(liveEnabled));
        buildUpon.appendQueryParameter("restriction_mode_enable", "0");
        IAccountService iAccountService = (IAccountService) ServiceRegistry.getService(IAccountService.class, false, 14);
        String str3 = "0";
        if (iAccountService != null) {
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            User currentUser = iAccountService.getCurrentUser();
            // accounts registered within the last 48 hours count as new
            if (currentTimeMillis - (currentUser != null ? currentUser.registerTime : 0L) < 172800) {
                str3 = str2;
            }
        }
        buildUpon.appendQueryParameter("is_new_user", str3);
        // Example: experiment value 2 with editing disabled gives is_smart_filter=2,
        // is_bulk_filter=1 and enable_smart_filter_selection=0. A value of 0 gives 0 for both
        // filter flags.
        buildUpon.appendQueryParameter("is_smart_filter", String.valueOf(i));
        buildUpon.appendQueryParameter("is_bulk_filter", i > 0 ? str2 : "0");
        if (!z) {
            str2 = "0";
        }
        buildUpon.appendQueryParameter("enable_smart_filter_selection", str2);
        return buildUpon.toString();
    }

    @Override
    public final void setPhotosensitiveVideosSetting(final int i) {
        // An unchanged value sends no request. Otherwise the previous value is passed to the
        // callback together with this service.
        int photosensitiveVideosSetting = getPhotosensitiveVideosSetting();
        if (i != photosensitiveVideosSetting) {
            // store locally first, then sync to the server
            savePhotosensitiveVideosSetting(i);
            // The request runs on the IO scheduler and its result is delivered on the main thread.
            SettingsRequest.create("photosensitive_videos_setting", i).subscribeOn(IoScheduler.INSTANCE).observeOn(MainScheduler.get())
                    .subscribeWith(new SettingCallback(this, photosensitiveVideosSetting));
        }
    }

    @Override
    public final FbvObserver createFbvObserver(Context context, int i, String str, String str2, String str3) {
        // The log labels the values enterFrom then shootWay, printing str2 before str.
        StringBuilder sb = new StringBuilder("getFBVObserver invoked from [enterFrom, shootWay] : [");
        sb.append(str2);
        sb.append(", ");
        sb.append(str);
        sb.append("]");
        EditLogger.info("ComplianceBusinessServiceImpl", sb.toString());
        return new FbvObserverImpl(context, i, str, str2, str3);
    }

    @Override
    public final void showDialog(Activity activity, Function1 function1, Function0 function0) {
        // A null activity shows nothing and passes neither callback anywhere.
        if (activity != null) {
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.setTitle(activity.getString(R.string.aa7));
            dialogBuilder.setMessage(activity.getString(R.string.aa6));
            // Both callbacks go to the wrapper that DialogConfigurer attaches to the builder. The
            // positive button gets its own listener bound to the activity.
            FetchCallbackWrapper wrapper = new FetchCallbackWrapper(activity, function0, function1, 0);
            DialogConfigurer.configure(dialogBuilder, wrapper);
            dialogBuilder.setPositiveButton(new MediaActionListener(activity, 61));
            new DialogShower(dialogBuilder).show();
        }
    }

    @Override
    public final ReminderProvider createReminderProvider() {
        return new ReminderProviderImpl();
    }

    @Override
    public final int getPhotosensitiveVideosSetting() {
        Object obj;
        int i = 0;
        try {
            JsonObject currentUser = UserManager.getCurrentUser();
            if (currentUser != null) {
                // If the property is missing, Gson's get returns null and getAsInt throws; the
                // catch turns that into a failure that reads as 0. A null user also gives 0.
                obj = Integer.valueOf(currentUser.get("photosensitive_videos_setting").getAsInt());
            } else {
                obj = null;
            }
        } catch (Throwable th) {
            obj = new ConfigFailure(th);
        }
        // any failure reading the stored value falls back to 0
        Integer num = Integer.valueOf(0);
        if (obj instanceof ConfigFailure) {
            obj = num;
        }
        Integer num2 = (Integer) obj;
        if (num2 != null) {
            i = num2.intValue();
        }
        return i;
    }

    @Override
    public final boolean isFeatureEnabled() {
        boolean z;
        // Returns true only when both the static flag and the experiment flag are on. The
        // experiment flag is not read when the static flag is off.
        if (FeatureFlags.ENABLED) {
            z = AbFlag.enabled();
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void setLevel(int i) {
        // The level is written to static config, so every reader of ComplianceConfig.level sees
        // it, not just this instance.
        ComplianceConfig.level = i;
    }

    @Override
    public final Spanned toSpanned(Context context, TextWithInlineLink textWithInlineLink) {
        return TextLinkUtils.toSpanned(textWithInlineLink, context);
    }
}
