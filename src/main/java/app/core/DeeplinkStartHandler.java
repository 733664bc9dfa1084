/*
 * Runs when a deeplink starts, taking a DeeplinkContext and a numeric code. If there is no current
 * activity, it first looks for a live top activity on the activity stack. If one is found, it
 * opens home there and stops without dispatching. Otherwise it starts MainActivity from the
 * application context through the hook and carries on. The notification and filter-reason extras
 * are then read and passed, with the code, to DeeplinkIntents.dispatch.
 */
package app.core;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.talnenia.musically.go.mini.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeeplinkStartHandler extends kotlin.jvm.internal.Lambda implements Function2 {
    public final app.core.DeeplinkRouter this$0;
    
    public DeeplinkStartHandler(DeeplinkRouter $receiver) {
        super(2);
        this.this$0 = $receiver;
    }
    
    @java.lang.Override()
    public final Object invoke(Object o, Object o1) {
        DeeplinkContext it = (DeeplinkContext) o;
        // The second argument must be a Number; any Number subclass works because only its int
        // value is used.
        int code = ((Number) o1).intValue();
        Uri uri = it.uri;
        Activity activity = AppActivities.getCurrentActivity();
        boolean fromNotification = false;
        if (activity == null) {
            Activity validTopActivity = ActivityStack.getValidTopActivity();
            // A finishing or destroyed activity is skipped, so control falls through to starting a
            // fresh MainActivity.
            if (validTopActivity != null && !validTopActivity.isFinishing() && !validTopActivity.isDestroyed()) {
                DeeplinkRouter.openHome(validTopActivity, DeeplinkIntents.resolveTarget(validTopActivity));
                return Unit.INSTANCE;
            }
            ContextWrapper wrapper = ApplicationHolder.context;
            Intent intent = new IntentWrapper(wrapper, MainActivity.class);
            // NEW_TASK | CLEAR_TOP | SINGLE_TOP
            intent.setFlags(872415232);
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = {intent};
            ExtraInfo info = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                    "dzBzEhgyVsbVVFggVQLKaysP5kKHCx9ZR+7C4SwfKuP6CS7/HyyHNr8Et4cfPovr8VJPAUHJvw==");
            // When preInvoke intercepts, startActivity is never called and postInvoke receives
            // false; otherwise the activity starts and postInvoke receives true.
            if (hook.preInvoke(11090, "android/content/Context", "startActivity", wrapper, args, "void", info).intercept) {
                hook.postInvoke(null, 11090, "android/content/Context", "startActivity", wrapper, args, info, false);
            } else {
                wrapper.startActivity(intent);
                hook.postInvoke(null, 11090, "android/content/Context", "startActivity", wrapper, args, info, true);
            }
        }
        EnterInfo enterInfo = it.enterInfo;
        // Only a Boolean value counts; a missing key or a value of any other type leaves
        // fromNotification false.
        Object notificationFlag = it.extras.get("is_from_notification");
        if (notificationFlag instanceof Boolean) {
            fromNotification = (Boolean) notificationFlag;
        }
        Object filterReason = it.extras.get("aweme_filter_reason");
        // A filter reason that is not a String is passed as null.
        DeeplinkIntents.dispatch(uri, enterInfo, fromNotification, filterReason instanceof String ? (String) filterReason : null,
                "Transfer", code, new IndexedCallback(it, 14));
        return Unit.INSTANCE;
    }
}
