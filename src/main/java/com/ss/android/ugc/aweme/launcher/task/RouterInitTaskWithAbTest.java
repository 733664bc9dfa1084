/*
 * Adds routes and interceptors whose presence depends on runtime flags. The FTC account route, and
 * any routes the kids service registers, are added only when either feature gate is on. Two
 * interceptors are always added. A third is added only when the "disable_lite_edit_age_experiment"
 * value read from AbTestManager is false.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AbFlag;
import X.AbTestManager;
import X.TriggerTypes;
import X.StartUpType;
import X.TriggerType;
import X.TaskType;
import X.FeatureGate4;
import X.RouterInterceptorX;
import X.RouterInterceptorY;
import X.RouterInterceptorZ;
import X.LegoTask;
import X.RouterRegistry;

import android.content.Context;

import com.ss.android.ugc.aweme.account.agegate.activity.FtcActivity;
import com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService;
import com.ss.android.ugc.aweme.kids.intergration.common.KidsCommonServiceImpl;

public final class RouterInitTaskWithAbTest implements LegoTask {
    public static final RouterInitTaskWithAbTest INSTANCE = new RouterInitTaskWithAbTest();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "RouterInitTaskWithAbTest";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        // Either flag alone is enough; both being off skips the FTC route and kids routes
        // entirely.
        if (FeatureGate4.isEnabled() || AbFlag.isEnabled()) {
            RouterRegistry.INSTANCE.register(FtcActivity.class, "//account/ftc");
            IKidsCommonService kidsService = KidsCommonServiceImpl.getService();
            // The kids service lookup may yield null, in which case only the FTC route is added.
            if (kidsService != null) {
                kidsService.registerRoutes();
            }
        }
        // These two are added on every run regardless of the flags above, Y before X.
        RouterRegistry.addInterceptor(
                new RouterInterceptorY()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorX()
        );
        // The returned instance is discarded; the call runs before the static getBooleanValue
        // lookup below.
        AbTestManager.getInstance();
        // The interceptor is added only when the lookup returns false. With the key unset, the
        // result depends on the default arguments passed here.
        if (!AbTestManager.getBooleanValue(31744, "disable_lite_edit_age_experiment", true, false)) {
            RouterRegistry.addInterceptor(new RouterInterceptorZ());
        }
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }
}
