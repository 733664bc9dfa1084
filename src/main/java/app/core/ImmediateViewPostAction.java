package app.core;

import android.view.View;

import com.bytedance.bpea.transmit.hook.HandlerHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImmediateViewPostAction extends ArityFunction2 implements Function0 {
    public final AppSession callback;
    public final ConsentController holder;

    public ImmediateViewPostAction(ConsentController consentController, AppSession appSession) {
        super(0);
        this.holder = consentController;
        this.callback = appSession;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With the immediate flag set, nothing is posted. Otherwise the
        // consent check is posted to the root view.
        if (!ConsentController.hasFlag(this.callback, "immediate")) {
            HandlerHook.viewPost((View) this.holder.rootView.getValue(), new ConsentCheckTask(this.callback));
        }
        return Unit.INSTANCE;
    }
}
