/*
 * Handles taps on app notifications: it clears badges, reads the notification_id extra and routes
 * on it. For id 1002 it logs a click event carrying push_type, then opens either the local
 * MainActivity or the homepage activity, depending on MiniDynamicFeatureManager.L.L(). For other
 * ids it logs an install_success click and starts the homepage only when that check passes. Both
 * branches finish this activity, so it never stays on screen.
 */
package com.talnenia.musically.go.notification;

import app.core.AppLoadingState;
import app.core.BadgeNotifier;
import app.core.AppLogV3Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.google.android.play.core.splitcompat.MiniDynamicFeatureManager;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.tiktok.lite.go.R;
import com.talnenia.musically.go.mini.MainActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class NotificationActivity extends AppCompatActivity {

    public static final String _pnsPageId = "KyohZzU7ISklKCAyODViJDogISYtJSMqZiIjZyE8PCHELIOSwqICwyPCwjJ2EdJzElLyYwKTElJiESKzElPyYnMQ==";

    /**
     * Returned when the extra is absent; it can never equal 1002, so an intent without an id takes
     * the dispatchPushLink branch.
     */
    private static final int DEFAULT_NOTIFICATION_ID = -1;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading-finished step runs only when the check is true, and it runs before badges
        // are cleared and before routing.
        if (MiniDynamicFeatureManager.L.L()) {
            initLiteAppIfNeeded();
        }
        BadgeNotifier.clearBadges();
        // For example, an extra of 1002 takes the logging and jump branch, while a missing extra
        // gives -1 and falls to dispatchPushLink.
        int id = getNotificationId();
        if (id == 1002) {
            String type = pushType();
            // LinkedHashMap keeps insertion order and is a subclass of HashMap, so it fits the
            // declared type.
            HashMap<String, String> params = new LinkedHashMap<>();
            params.put("type", type);
            AppLogV3Logger.logEvent("mini_app_local_push_click", params);
            // No finish here, because tryJump2MiniLite always finishes the activity itself.
            tryJump2MiniLite();
        } else {
            dispatchPushLink();
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Repeats onCreate's routing for an instance that is already running, but skips the
        // loading step and the badge clearing.
        super.onNewIntent(intent);
        int id = getNotificationId();
        if (id == 1002) {
            String type = pushType();
            HashMap<String, String> params = new LinkedHashMap<>();
            params.put("type", type);
            AppLogV3Logger.logEvent("mini_app_local_push_click", params);
            tryJump2MiniLite();
        } else {
            dispatchPushLink();
            finish();
        }
    }

    /**
     * Logs install_success whatever the intent's push_type is. When the check fails nothing is
     * started, yet the caller still finishes the activity.
     */
    private void dispatchPushLink() {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "install_success");
        AppLogV3Logger.logEvent("mini_app_local_push_click", params);

        if (ensureDFCoreInstalled()) {
            startLiteByPush();
        }
    }

    private int getNotificationId() {
        return getIntent().getIntExtra("notification_id", DEFAULT_NOTIFICATION_ID);
    }

    /**
     * Maps a missing extra to an empty string, so the logged type value is never null.
     */
    private String pushType() {
        String pushType = getIntent().getStringExtra("push_type");
        if (pushType == null) {
            pushType = "";
        }

        return pushType;
    }

    private boolean ensureDFCoreInstalled() {
        return MiniDynamicFeatureManager.L.L();
    }

    /**
     * The flag guard keeps onLoadingFinished from being called again once loading is already
     * marked finished.
     */
    private void initLiteAppIfNeeded() {
        if (!AppLoadingState.instance.loadingFinished) {
            AppLoadingState.instance.onLoadingFinished();
        }
    }

    private void tryJump2MiniLite() {
        // A false check opens the local MainActivity; a true check opens the homepage through
        // startLiteByPush. In both cases the activity then finishes.
        if (!MiniDynamicFeatureManager.L.L()) {
            startMiniLite();
        } else {
            startLiteByPush();
        }
        finish();
    }

    private void startMiniLite() {
        Intent intent = new IntentWrapper(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it cleared and receives the intent, instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityWithHook(this, intent, "dzBzEhgyVsbVVFggVQLKaysP5kKHCx9ZR+7C4SYVO/r1fkaLiQyGiCCXTIlZ3Hm9R/J0QGcDzeu5KJkBwQ==");
    }


    private void startLiteByPush() {
        try {
            // Looks up the class by name at run time. If lookup or start fails, the catch below
            // only prints the trace and nothing is opened.
            Class<?> mainClz = Class.forName("com.ss.android.ugc.aweme.main.homepage.MainActivity");
            Intent incoming = getIntent();

            // Wraps the incoming intent so the notification's extras carry over. It then adds the
            // is_from_mini_lite flag and points the intent at the homepage class.
            IntentWrapper intentStart = new IntentWrapper(incoming);
            intentStart.putExtra("is_"+"f"+"r"+"o"+"m"+"_"+"mi"+"ni"+"_"+"li"+"te", true);
            intentStart.setClass(this, mainClz);
            startActivityWithHook(this, intentStart, "dzBzEhgyVsbVVFggVQLKaysP5kKHCx9ZR+7C4SYVO/r1fkaLiQyGiCCXTIlZ3Hm9R/J0QGcDzeu5KJkBwQ==");

            // After the start, finishes every stacked activity except instances of the homepage
            // class. This activity leaves with the aa/ab animation pair and the others leave with
            // no animation.
            Activity[] activityList = ActivityStack.getActivityStack();
            if (activityList != null) {
                for (Activity activity : activityList) {
                    if (activity != null && !"com.ss.android.ugc.aweme.main.homepage.MainActivity".equals(activity.getClass().getName())) {
                        activity.finish();
                        if (activity.equals(this)) {
                            activity.overridePendingTransition(R.anim.aa, R.anim.ab);
                        } else {
                            activity.overridePendingTransition(0, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Routes startActivity through the Helios API hook, which may intercept the call.
    public static void startActivityWithHook(NotificationActivity activity, Intent intent, String token) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {intent};
        ExtraInfo info = new ExtraInfo(false, "(Landroid/content/Intent;)V", token);
        // When the hook reports intercept, startActivity is skipped and postInvoke gets false.
        // Otherwise the real call runs and postInvoke gets true. Both calls pass the same id,
        // owner, method name, args and info.
        if (hook.preInvoke(11098, "com/talnenia/musically/go/notification/NotificationActivity", "startActivity",
                activity, args, "void", info).intercept) {
            hook.postInvoke(null, 11098, "com/talnenia/musically/go/notification/NotificationActivity",
                    "startActivity", activity, args, info, false);
            return;
        }
        activity.startActivity(intent);
        hook.postInvoke(null, 11098, "com/talnenia/musically/go/notification/NotificationActivity", "startActivity",
                activity, args, info, true);
    }
}
