/*
 * Main entry activity. onCreate applies the theme, writes is_new_user as false, adds or reattaches
 * the main root fragment under a fixed tag, starts the new-user flow and registers the result
 * launcher used for module installs. Back presses first leave the root's profile page. After that,
 * a two-second timer applies: the first press starts an install request, and a second press may
 * leave through a banner or the platform back. Intents carrying extra_feature_target, at creation
 * or through onNewIntent, open a loading popup for that target. The first window focus may run the
 * cold-boot sandbox step, and onDestroy tears down the popup, installer and static launcher.
 */
package com.talnenia.musically.go.mini;

import app.core.ActivityMarker;
import app.core.ActivityResultHandler;
import app.core.AlphaVisibility;
import app.core.AnalyticsSession;
import app.core.AppContextManager;
import app.core.AppInitializer;
import app.core.AppSession;
import app.core.AppStartupTracer;
import app.core.AppStateReporter;
import app.core.BackPressTimer;
import app.core.BaseActivity;
import app.core.ColdBootGate;
import app.core.CurrentAwemeProvider;
import app.core.DefaultStateProvider;
import app.core.DialogStyle;
import app.core.ExecutorFactory;
import app.core.LaunchTracer;
import app.core.FragmentHelper;
import app.core.InstallProgressTracker;
import app.core.IntentSenderLauncherHolder;
import app.core.IntroClickListener;
import app.core.IntroDismissListener;
import app.core.IntroHelper;
import app.core.IntroPopup;
import app.core.LazyFactory;
import app.core.LazyValue;
import app.core.LoadingStateListener;
import app.core.LocalTestClickListener;
import app.core.ModuleInstallManager;
import app.core.SplitDownloadController;
import app.core.NUJFlowCallback;
import app.core.ProcessLists;
import app.core.ProcessNameUtils;
import app.core.ProfileEventLogger;
import app.core.RegionHelper;
import app.core.SandboxParams;
import app.core.ShortcutTracker;
import app.core.MainResumeTask;
import app.core.StyledDialog;
import app.core.ToolbarBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor;
import com.ss.android.ugc.aweme.minilite.nuj.NUJServiceImpl;
import com.ss.android.ugc.aweme.minilite.nuj.api.INUJService;
import com.tiktok.lite.go.R;

import X.ServiceRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class MainActivity extends BaseActivity implements ActivityMarker {
    /**
     * Set in onCreate, and only when the tagged fragment is a MainRootFragment; null otherwise.
     */
    public MainRootFragment mainRootFragment;

    /**
     * Kept per instance, so a recreated activity runs the resume task again.
     */
    public boolean resumedOnce;

    public final FragmentHelper mainRootFragmentHelper = new FragmentHelper(this);

    public final IntroHelper introHelper = new IntroHelper(this);

    public final BackPressTimer backPressTimer = new BackPressTimer();

    public final LazyValue taskQueue = LazyFactory.lazy(new DefaultStateProvider());

    /**
     * Cleared on the first focus gain, so the cold-boot block runs once per instance.
     */
    public boolean firstFocus = true;

    public final AnalyticsSession getAnalyticsSession() {
        // May return null; each caller here checks before use.
        return (AnalyticsSession) BaseActivity.getComponent(this, AnalyticsSession.class);
    }

    @Override
    public final void onBackPressed() {
        MainRootFragment rootFragment = this.mainRootFragment;
        if (rootFragment != null) {
            ViewPager viewPager = rootFragment.viewPager;
            if (viewPager != null) {
                CurrentAwemeProvider provider = (CurrentAwemeProvider) BaseFragment.findAbility(rootFragment, CurrentAwemeProvider.class);
                Aweme currentAweme;
                int awemeType;
                // Without a provider or a current item the type defaults to 1.
                if (provider != null && (currentAweme = provider.getCurrentAweme()) != null) {
                    awemeType = currentAweme.awemeType;
                } else {
                    awemeType = 1;
                }
                // An item of type 4 swallows the press: nothing is logged, no page changes and the
                // activity stays.
                if (Collections.singletonList(4).contains(awemeType)) {
                    return;
                }
                if (viewPager.getCurrentItem() == 1) {
                    rootFragment.pendingFlag = true;
                    OtherProfileFragment otherProfileFragment = rootFragment.profileFragment;
                    if (otherProfileFragment != null) {
                        // Here backClicked is consumed while exitLogged is a separate guard. A set
                        // backClicked is cleared without logging; otherwise the exit is logged
                        // once, unless exitLogged is already true.
                        boolean wasLogged = otherProfileFragment.backClicked;
                        otherProfileFragment.backClicked = false;
                        if (!wasLogged && !otherProfileFragment.exitLogged) {
                            ProfileEventLogger.logProfileExit("click_sys_back_icon");
                            otherProfileFragment.exitLogged = true;
                        }
                    }
                    viewPager.setCurrentItem(0, true);
                    return;
                }
            }
        }
        BackPressTimer timer = this.backPressTimer;
        // IndexedDeferredAction bodies 6 and 7 (this activity's lambdas of the index-lambda table; the
        // table itself waits for the feed detail pages): the first press asks for the full app's
        // install unless one runs, the banner's action leaves through the platform back.
        Function0<Boolean> firstPressAction = () -> {
            AnalyticsSession session = getAnalyticsSession();
            if (session != null && session.isInstalling()) {
                return false;
            }
            if (session != null) {
                session.startInstall("back_press", true);
            }
            return true;
        };
        // A second press within two seconds leaves the app
        if (System.currentTimeMillis() - timer.lastPressTime > 2000L) {
            // Example: a previous press at 7,000 ms and this one at 10,000 give a gap of 3,000,
            // above 2,000, so the time is recorded and this counts as a first press; another at
            // 11,500 gives 1,500 and goes to the other branch.
            timer.lastPressTime = System.currentTimeMillis();
            // Requests an install tagged "back_press" unless the session already reports one
            // running.
            firstPressAction.invoke();
            AppStateReporter.reportExit(false);
            AppSession session = (AppSession) BaseActivity.getComponent(this, AppSession.class);
            // Logged-in users get nothing more; others see a prompt with argument 30, and with no
            // session at all the press ends without leaving.
            if (session != null && session.isLoggedIn()) {
                return;
            }
            AppSession promptSession = (AppSession) BaseActivity.getComponent(this, AppSession.class);
            if (promptSession != null) {
                promptSession.showPrompt(30);
                return;
            }
        } else {
            AnalyticsSession guideSession = getAnalyticsSession();
            if (guideSession != null && guideSession.shouldShowGuide()) {
                // Users in either listed region group leave at once through the platform back;
                // others see a banner whose action leaves.
                if (CollectionsKt.plus(ProcessLists.primaryRegions, ProcessLists.secondaryRegions).contains(ProcessLists.detectRegion())) {
                    super.onBackPressed();
                    return;
                }
                AnalyticsSession bannerSession = getAnalyticsSession();
                if (bannerSession != null) {
                    bannerSession.showBanner(() -> {
                        // The helper ends in the superclass back, which skips this override, so
                        // the banner's action cannot re-enter the timer logic.
                        invokeSuperOnBackPressed(this);
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
            // With no guide to show, the second press leaves through the platform back.
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Any open intro dialog is dismissed before the activity goes, and the popup reference is
        // dropped.
        IntroHelper helper = this.introHelper;
        IntroPopup popup = helper.popup;
        if (popup != null) {
            StyledDialog dialog = popup.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        helper.popup = null;
        super.onDestroy();
        // Undoes the registration made in onCreate.
        MainActivityAgent.getInstance().unRegisterMainActivity();
        SplitDownloadController installer = ModuleInstallManager.installer;
        if (installer != null) {
            // The installer is released and the static launcher cleared, since that launcher was
            // registered on this activity's result registry; a later instance registers its own in
            // onCreate.
            installer.release();
        }
        ModuleInstallManager.launcher = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the first resume of this instance starts the task; later resumes skip it.
        if (!this.resumedOnce) {
            this.resumedOnce = true;
            Context applicationContext = getApplicationContext();
            AnalyticsSession session = getAnalyticsSession();
            // The idle flag is read now, on the main thread, and passed in, so the background task
            // works with a fixed value.
            boolean sessionReady = session != null && session.isIdle();
            // The task receives the application context rather than the activity, which does not
            // tie it to this activity's lifetime.
            ExecutorFactory.getExecutor().execute(new MainResumeTask(this, applicationContext, sessionReady));
        }
    }

    public static final void invokeSuperOnBackPressed(MainActivity activity) {
        // Lets code outside the override, such as the banner callback, reach the private call to
        // the superclass back.
        activity.superOnBackPressed();
    }

    @Override
    public final void configure(ToolbarBuilder toolbarBuilder) {
        toolbarBuilder.setStatusBarColor(R.color.rh);
        toolbarBuilder.setShadowVisible(false);
    }

    public final void handleFeatureTarget(Intent intent) {
        if (intent != null) {
            String stringExtra = intent.getStringExtra("extra_feature_target");
            if (stringExtra != null) {
                // A null intent, a missing extra or an empty string does nothing, and the extra
                // stays on the intent.
                if (stringExtra.length() == 0) {
                    return;
                }
                // Removing the extra means handling the same Intent object again opens no second
                // popup.
                intent.removeExtra("extra_feature_target");
                IntroHelper helper = this.introHelper;
                IntroPopup oldPopup = helper.popup;
                // Only one intro dialog is kept: a previous one is dismissed before the new popup
                // replaces it.
                if (oldPopup != null) {
                    StyledDialog oldDialog = oldPopup.dialog;
                    if (oldDialog != null) {
                        oldDialog.dismiss();
                    }
                }
                Activity activity = helper.activity;
                IntroPopup popup = new IntroPopup(activity, stringExtra);
                // If the activity is finishing, no dialog is built, but the new popup still
                // replaces the old one in helper.popup.
                if (!activity.isFinishing()) {
                    DialogStyle style = DialogStyle.BOTTOM_INTRO;
                    StyledDialog dialog = new StyledDialog(activity, R.layout.afp, style);
                    popup.titleView = (TextView) dialog.findViewById(R.id.dmi);
                    popup.descriptionView = (TextView) dialog.findViewById(R.id.dmc);
                    popup.actionView = (TextView) dialog.findViewById(R.id.dmb);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.dmd);
                    if (imageView != null) {
                        // Each hash test is confirmed with equals, so "search", "inbox" and
                        // "login" get their own icons, and any other target, e.g. "profile", gets
                        // the default abl.
                        int hashCode = stringExtra.hashCode();
                        int iconRes;
                        if (hashCode != -906336856) {
                            if (hashCode != 100344454) {
                                if (hashCode == 103149417 && stringExtra.equals("login")) {
                                    iconRes = R.drawable.abp;
                                } else {
                                    iconRes = R.drawable.abl;
                                }
                            } else if (stringExtra.equals("inbox")) {
                                iconRes = R.drawable.aby;
                            } else {
                                iconRes = R.drawable.abl;
                            }
                        } else if (stringExtra.equals("search")) {
                            iconRes = R.drawable.abz;
                        } else {
                            iconRes = R.drawable.abl;
                        }
                        imageView.setImageResource(iconRes);
                    }
                    View actionView = popup.actionView;
                    if (actionView != null) {
                        actionView.setOnClickListener(new IntroClickListener(popup, dialog));
                    }
                    dialog.setOnDismissListener(new IntroDismissListener(popup));
                    popup.dialog = dialog;
                    // The dialog takes the tracker's current progress, cast to int, before it is
                    // shown and before the tracker starts.
                    popup.updateProgress((int) popup.installTracker.progress);
                    dialog.show();
                    InstallProgressTracker tracker = popup.installTracker;
                    LoadingStateListener listener = popup.loadingListener;
                    // The loading listener is added only when absent, so it is never registered
                    // twice on the tracker.
                    if (!tracker.listeners.contains(listener)) {
                        tracker.listeners.add(listener);
                    }
                    popup.installTracker.start();
                    // The show event is logged only while shownLogged is false.
                    if (!popup.shownLogged) {
                        popup.logEvent("func_loading_popup_show", null);
                    }
                    // The module name is "shortcut_" plus the target, e.g. "shortcut_search".
                    popup.moduleLoader.load(activity, "shortcut_".concat(stringExtra));
                }
                // Stored even when no dialog was built, so onDestroy and the next target find this
                // popup.
                helper.popup = popup;
                return;
            }
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        LocalTestService localTestService = ServiceRegistry.getService(LocalTestService.class, false);
        if (localTestService != null) {
            // The mock language is applied to the incoming context before super stores it as the
            // base context, and only when a local test service is registered.
            localTestService.applyMockLanguage(context);
        }
        super.attachBaseContext(context);
        // SplitCompat.installActivity runs after the base context is attached, so this activity
        // can use resources and code from installed split modules.
        SplitCompat.installActivity(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        WeakReference reference = new WeakReference<>(this);
        // Held weakly, so the interceptor's static reference does not keep a destroyed activity
        // alive.
        GeoBlockingInterceptor.activityRef = reference;
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(12);
        // A fresh start and a restore from saved state get different themes.
        setTheme(bundle == null ? R.style.a0t : R.style.a0v);
        super.onCreate(bundle);
        // Guarded by a static flag, so the initializer is skipped once that flag is set.
        if (!AppInitializer.initialized) {
            AppInitializer.init(this);
        }
        // The repository name includes the process name, so each process keeps its own flag, and
        // every creation of this activity writes false to it.
        Keva keva = KevaImpl.getRepo("keva_new_user_repo_" + ProcessNameUtils.getProcessName(this), 0);
        keva.storeBoolean("is_new_user", false);
        setContentView(R.layout.aem);
        Window window = getWindow();
        Transition alphaVisibility = new AlphaVisibility();
        // The exit transition fades over 300 ms.
        alphaVisibility.setDuration(300L);
        window.setExitTransition(alphaVisibility);
        TextView textView = (TextView) findViewById(R.id.dvq);
        // Only the "local_test" channel shows the region label and its click handler; every other
        // channel hides the view.
        if (AppContextManager.channel.equals("local_test")) {
            textView.setOnClickListener(new LocalTestClickListener(this));
            textView.setText("mini lite " + RegionHelper.getSystemRegion());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        FragmentHelper fragmentHelper = this.mainRootFragmentHelper;
        // The tag lookup finds a root restored by the fragment manager after recreation, so it is
        // reattached rather than duplicated.
        Fragment fragment = fragmentHelper.activity.getSupportFragmentManager().findFragmentByTag("Main_Root_Fragment");
        if (fragment == null) {
            fragment = new MainRootFragment();
        }
        FragmentTransaction transaction = fragmentHelper.activity.getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.dpt, fragment, "Main_Root_Fragment");
        } else {
            transaction.attach(fragment);
        }
        transaction.commitAllowingStateLoss();
        // Running pending transactions now means the fragment is added before the reference is
        // kept and the new-user flow starts.
        fragmentHelper.activity.getSupportFragmentManager().executePendingTransactions();
        BaseFragment baseFragment = (BaseFragment) fragment;
        // A tagged fragment of another BaseFragment type leaves mainRootFragment null, which sends
        // every back press straight to the timer logic.
        this.mainRootFragment = baseFragment instanceof MainRootFragment ? (MainRootFragment) baseFragment : null;
        INUJService service = NUJServiceImpl.getInstance();
        if (service != null) {
            service.startNUJFlow(this, new NUJFlowCallback(this));
        }
        MainActivityAgent.getInstance().registerMainActivity(this);
        // registerForActivityResult must be called before the activity is started, which onCreate
        // satisfies. The launcher becomes the static one for module installs and is handed to an
        // installer if one already exists.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultHandler(this));
        if (launcher != null) {
            ModuleInstallManager.launcher = launcher;
            SplitDownloadController installer = ModuleInstallManager.installer;
            if (installer != null) {
                installer.setLauncher(new IntentSenderLauncherHolder(launcher));
            }
        }
        ((Keva) ShortcutTracker.launchKeva.getValue()).storeBoolean("has_launched_mini_lite", true);
        // The launch intent is checked for a feature target once setup is done; later intents
        // arrive through onNewIntent.
        handleFeatureTarget(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent instead of the launch one.
        setIntent(intent);
        handleFeatureTarget(intent);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // These launch traces are ended on every focus gain, not only the first.
            LaunchTracer.end("system_launch");
            LaunchTracer.end("system_launch_startup_end_to_feed");
            AppStartupTracer.INSTANCE.markEnd("app_start_to_main_focus");
            if (this.firstFocus) {
                boolean coldBoot = false;
                this.firstFocus = false;
                // The cold-boot step runs only if network monitoring is enabled or the locale is
                // consistent.
                if (AppContextManager.enableNetworkMonitor || RegionHelper.isLocaleConsistent()) {
                    ColdBootGate.state = 2;
                    // The static state is set to 2 first; coldBoot is true only when
                    // getStoredState then returns 2, and update receives both values.
                    if (ColdBootGate.getStoredState() == 2) {
                        coldBoot = true;
                    }
                    ColdBootGate.update(2, coldBoot);
                    if (coldBoot) {
                        ISandboxService sandboxService = ServiceRegistry.getService(ISandboxService.class, false);
                        if (sandboxService != null) {
                            sandboxService.activeOrInActiveOrbu(SandboxParams.COLD_BOOT);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only forwards to the superclass; install results come back through the launcher
        // registered in onCreate.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
