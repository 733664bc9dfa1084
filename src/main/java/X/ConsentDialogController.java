/*
 * Shows the consent dialog and routes its single answer back to the requester. show inflates the
 * layout and fills the message with clickable consent text. It builds the dialog and publishes a
 * PendingConsent in ConsentStore.pendingDialog, then wires the buttons. Confirm and cancel both
 * end in answer, which clears the record and removes it from the store only if it is still the
 * current one. Only then does answer run the callback.
 */
package X;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.core.ConsentDialog;

import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl;
import com.tiktok.lite.go.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The third-party consent dialog that TpcConsentServiceImpl asks for (region HU): the extended
 * consent text with its links and one confirm button. The request waits in
 * ConsentStore.pendingDialog until it is answered: confirm accepts the consent and answers true,
 * a cancel (back or outside tap, only when cancelable) answers false. Each request is answered once.
 */
public final class ConsentDialogController {

    /**
     * asPage and logShow are passed by the callers (false/true from requestConsent, true/true from
     * the consent activity); nothing in the tree reads them.
     */
    public void show(Activity activity, boolean asPage, boolean cancelable, boolean logShow,
            Function1<? super Boolean, Unit> callback) {
        final ConsentStore.PendingConsent pending = new ConsentStore.PendingConsent();
        View view = LayoutInflater.from(activity).inflate(R.layout.af9, null);
        TextView messageView = (TextView) view.findViewById(R.id.dvp);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            // The link movement method makes the text's link spans clickable, and the transparent
            // highlight hides the colour flash when one is tapped.
            messageView.setText(ConsentDialog.buildExtendedConsentText(null, activity.getResources().getColor(R.color.rh), true));
            messageView.setHighlightColor(Color.TRANSPARENT);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(cancelable).setView(view).create();
        // The record is filled and published before show, so no listener can fire before answer
        // finds the callback in place.
        pending.cancelHandle = dialog;
        pending.callback = callback;
        pending.isShowing = true;
        ConsentStore.pendingDialog = pending;
        View confirm = view.findViewById(R.id.dd9);
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                // Consent is stored before dismiss and answer, so it is recorded before the
                // callback runs.
                TpcConsentServiceImpl.getInstance().acceptConsent();
                // dismiss does not trigger the cancel listener, so the confirm path answers only
                // once, with true.
                dialog.dismiss();
                answer(pending, true);
            });
        }
        // Fires only on a cancel (back key or outside tap, which cancelable allows). It never
        // fires on the dismiss above, so each path answers exactly once.
        dialog.setOnCancelListener(d -> answer(pending, false));
        dialog.show();
    }

    /**
     * Takes the callback and clears the record before invoking it. A second call on the same
     * record then finds a null callback and does nothing, which keeps the answer single.
     */
    static void answer(ConsentStore.PendingConsent pending, boolean accepted) {
        Function1<? super Boolean, Unit> callback = pending.callback;
        pending.isShowing = false;
        pending.callback = null;
        pending.cancelHandle = null;
        // Clears the store only when this request is still the current one, so a newer dialog
        // published meanwhile stays recorded.
        if (ConsentStore.pendingDialog == pending) {
            ConsentStore.pendingDialog = null;
        }
        // showConsentDialog passes no callback, so there the answer only closes out the record.
        if (callback != null) {
            callback.invoke(accepted);
        }
    }
}
