/*
 * Declares the account operations the rest of the app calls through one service: login state and
 * the current user, loading and refreshing the user, logout, login panels, guides and dialogs,
 * login listeners and callbacks, first-launch and preview-mode flags, saved OIDC accounts, Google
 * One Tap and the age-gate birthday editor. As an interface it holds no state and fixes no order
 * of calls. Results come back as return values, as a bolts Task, or through the callbacks and
 * listeners registered here.
 */
package com.ss.android.ugc.aweme.account_api;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import bolts.Task;

import common.LoginCallback;
import common.LoginFinishCallback;
import common.LoginHost;
import common.LoginStateListener;
import common.ProfileUpdateCallback;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The account service as AccountManager serves it. Members whose parameter types (the login
 * callbacks, age-gate hosts and dialogs, sessions) are not in the build yet come in with them.
 */
public interface IAccountService {
    boolean isLogin();

    boolean isUserLoaded();

    String getUid();

    User getCurrentUser();

    void setCurrentUser(User user);

    void loadUser();

    void fetchUserInfo();

    void refreshUserAsync();

    void awaitUserLoad(boolean showLogin);

    void logout(int reason);

    void checkIn();

    void onLoginStateChanged(int state);

    boolean hasLoginHappened();

    boolean isUnderAgeGate();

    boolean isFirstLaunch();

    void markFirstLaunch();

    boolean isFirstLaunchPanelRemoved();

    boolean isPreviewMode();

    void preloadPreviewModeAssets();

    boolean needScreenTimeReminder();

    void checkLoginOnLaunch();

    void reportLoginSkipReason(int reason);

    void markLoginRequested();

    boolean isLoginRequestedForDialog();

    void recordLoginTrigger();

    void clearPendingLoginTrigger();

    /**
     * Ten positional parameters. The adjacent showSkip and extraOption booleans can be swapped
     * without the compiler noticing. translationType is the only boxed parameter, so it alone
     * among the non-object arguments can be passed null.
     */
    void showLoginPanel(LoginCallback callback, boolean firstLaunch, int panelMode, Integer translationType,
                        LoginFinishCallback finishCallback, Map<String, String> params, boolean embedded, int loginScene,
                        boolean showSkip, boolean extraOption);

    void setLoginCallback(LoginCallback callback);

    LoginCallback getLoginCallback();

    void setLoginHost(LoginHost host);

    void setProfileUpdateCallback(ProfileUpdateCallback callback);

    void updateUserFromProfile(ProfileResponse response);

    /**
     * Returns a bolts Task, so the Boolean reaches callers through its continuations or its result
     * once it completes.
     */
    Task<Boolean> getPreviewModeLoginTask();

    void addLoginListener(LoginStateListener callback);

    void removeLoginListener(LoginStateListener callback);

    /**
     * Removes by key, separately from removeLoginListener, which takes the listener itself.
     */
    void removeLoginListenerByKey(Object key);

    void loginWithPlatform(String platform, Map<String, String> params, FragmentActivity activity);

    void setLoginAweme(FragmentActivity activity, Aweme aweme);

    void triggerLoginGuide();

    boolean isLoginGuideEnabled();

    boolean isLoginGuideShowing();

    boolean isLoginGuideConsumed();

    void markLoginGuideConsumed();

    boolean isLoginDialogShowing();

    boolean isLoginInfoLoading();

    boolean isFixAvatarLoginEnabled();

    long getNewUserLoginTime();

    void setLoginSource(String source);

    void scheduleAccountPanelCheck();

    void updateColdStartTimes();

    View createMiniLoginView(Context context, int loginType);

    void showPolicyBanner();

    void onSloganPageExit();

    boolean shouldShowOidcSaveDialog();

    List<?> getSavedAccounts();

    boolean refreshOidcAccounts();

    Uri.Builder appendOidcParams(Uri.Builder builder);

    void resetTokenState();

    boolean isOneTapPromptActive();

    /**
     * Two Kotlin no-argument callbacks, success first and then failure; a Java lambda for either
     * must return Unit.INSTANCE.
     */
    void showGoogleOneTap(boolean autoSelect, boolean filterByAuthorized, Function0<Unit> onSuccess, Function0<Unit> onFailure);

    /**
     * Thirteen arguments, eleven of them Strings, are matched by position alone, so a misordered
     * string compiles unnoticed.
     */
    void startAgeGateEdit(Context context, String minDate, String maxDate, String enterMethod, String ageGateAction,
                          String ageGateSubAction, String title, String subtitle, String confirmText, String birthday,
                          String birthdayFormat, String birthdayState, boolean fromSettings);

    /**
     * Unlike startAgeGateEdit, it takes no Context, has content where that method has subtitle,
     * lacks birthdayFormat, puts birthdayState third and returns a boolean. Because the shared
     * strings come in another order, arguments cannot be moved across between the two calls
     * unchanged.
     */
    boolean startAgeGateEditV2(String enterMethod, String ageGateAction, String birthdayState, String title, String content,
                               String confirmText, String minDate, String maxDate, String ageGateSubAction, String birthday,
                               boolean fromSettings);
}
