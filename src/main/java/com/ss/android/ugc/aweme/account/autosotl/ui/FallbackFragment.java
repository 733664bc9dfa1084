/*
 * Fallback screen for when automatic login cannot go ahead. It inflates a layout with an action
 * button and a message view, builds the message from two string resources, and wires the button to
 * a ClickListener that holds this fragment and its activity. Views are bound only in onViewCreated
 * and only when an activity is present, so the view fields otherwise stay null. Each completed
 * setup logs a show event tagged with the same enter-from and enter-method that the base class
 * reports.
 */
package com.ss.android.ugc.aweme.account.autosotl.ui;

import X.ActionButton;
import X.ClickListener;
import X.AppLogEventLogger;
import X.FragmentActivity2;
import X.LoadingDialog;
import X.MapFactory;
import X.ViewInflater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.tux.input.TuxTextView;
import com.tiktok.lite.go.R;

import kotlin.Pair;

public final class FallbackFragment extends BaseAutoSotlFragment {
    /**
     * Null until onViewCreated binds it, and still null if the layout lacks the id.
     */
    public ActionButton actionView;
    public TuxTextView messageView;
    /**
     * dismissLoginDialog does nothing while this is null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Defaults to "launch"; getEnterFrom returns it and the show event sends it.
     */
    public String enterFrom = "launch";

    @Override
    public final void dismissLoginDialog() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final String getEnterFrom() {
        return this.enterFrom;
    }

    @Override
    public final String getEnterMethod() {
        return "auto_sotl_fallback";
    }

    @Override
    public final Bundle getExtras() {
        // No extras, so event params built by the base class receive null here.
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return ViewInflater.inflate(layoutInflater, R.layout.p_, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity2 activity = this.getActivity();
        // Without an activity nothing is bound, no click listener is set and no show event is
        // logged.
        if (activity != null) {
            this.actionView = (ActionButton)view.findViewById(R.id.bbh);
            TuxTextView textView = (TuxTextView)view.findViewById(R.id.bbk);
            this.messageView = textView;
            if (textView != null) {
                textView.LFFL(48.0F);
            }

            TextView messageTextView = this.messageView;
            if (messageTextView != null) {
                int formatId = R.string.w8;
                String text = activity.getString(R.string.abb);
                // The string read from the activity fills the format argument of the fragment's
                // string.
                String newText = this.getString(formatId, text);
                messageTextView.setText(newText);
            }

            View clickableView = this.actionView;
            if (clickableView != null) {
                clickableView.setOnClickListener(new ClickListener(this, activity));
            }

            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("enter_from", this.enterFrom);
            pairs[1] = new Pair<>("enter_method", "auto_sotl_fallback");
            // Logged on every view creation, so a recreated view logs the event again.
            AppLogEventLogger.logEventWithParams("auto_solt_fallback_show", MapFactory.mapOf(pairs));
        }

    }
}
