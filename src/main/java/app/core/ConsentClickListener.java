/*
 * Handles an accept-button click on a ConsentController once: it stops background listening,
 * disables the button, reports and stores acceptance, notifies the registered callback, starts the
 * notice task and unlocks swiping before running the post action.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.ugc.appcontext.ActivityStack;

import kotlin.jvm.functions.Function1;

public final class ConsentClickListener implements View.OnClickListener {
    public final ConsentController owner;

    public ConsentClickListener(ConsentController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ConsentController c = owner;
        // clicked is set before any work and never reset here, so repeated taps do nothing.
        if (c.clicked) return;
        c.clicked = true;

        if (c.listening) {
            ActivityStack.removeAppBackGroundListener(c.backgroundListener);
            c.listening = false;
        }

        TextView btn = (TextView) c.acceptButton.getValue();
        if (btn != null) btn.setEnabled(false);

        ConsentEventReporter.reportAgree();

        Function1 callback = ConsentHookRegistry.resultCallback;
        if (callback != null) {
            callback.invoke(ConsentDialog.isFeedPage());
        }
        ConsentDialog.consentStore.storeBoolean("is_consent_accepted", true);

        // Runs on a background thread, so the click does not wait for it.
        bolts.Task.callInBackground(PolicyNoticeCallable.INSTANCE);

        AppSession session = c.context.getComponent(AppSession.class);

        NujSwipeGate.onLandingReady();
        NujSwipeGate.unlockSwipe();

        ImmediateViewPostAction action = new ImmediateViewPostAction(c, session);
        action.invoke();
    }
}
