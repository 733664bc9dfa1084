/*
 * Schedules a consent check on the controller's root view unless the session carries the
 * "immediate" flag. It returns Unit either way.
 */
package app.core;

import android.view.View;

import com.bytedance.bpea.transmit.hook.HandlerHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImmediateViewPostAction extends Lambda implements Function0 {
    public final AppSession callback;
    public final ConsentController holder;

    public ImmediateViewPostAction(ConsentController consentController, AppSession appSession) {
        super(0);
        this.holder = consentController;
        this.callback = appSession;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!ConsentController.hasFlag(this.callback, "immediate")) {
            PostHelper.beforePost();
            // PostHelper.beforePost runs first, then HandlerHook.viewPost posts the check task to
            // the root view.
            HandlerHook.viewPost((View) this.holder.rootView.getValue(), new ConsentCheckTask(this.callback));
        }
        return Unit.INSTANCE;
    }
}
