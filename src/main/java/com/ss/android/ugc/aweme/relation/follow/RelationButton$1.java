/*
 * Handles clicks on a relation button by first notifying the button's optional followClickListener
 * with its user and action type, then branching on the user's follow status. Statuses 0 and 1 call
 * updateFollowState with false and true. Status 2 either reports an event and may switch
 * actionType from "sayhi" to "message", or falls back to updateFollowState. Status 4 opens a
 * two-item dialog whose choices go to FollowDialogClickListener. All state is read from and
 * written back to the wrapped button, so the listener keeps none of its own.
 */
package com.ss.android.ugc.aweme.relation.follow;

import X.FollowDialogClickListener;
import X.FollowEventReporter;
import X.RelationButtonView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import kotlin.jvm.functions.Function2;

public final class RelationButton$1 implements View.OnClickListener {
    public RelationButtonView button;

    public RelationButton$1(RelationButtonView button) {
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        RelationButtonView button = this.button;
        Function2 callback = button.followClickListener;
        // The listener runs before the null-user check, so it is still called, with a null user,
        // when the button has no user.
        if (callback != null) {
            callback.invoke(button.user, button.actionType);
        }

        User user = button.user;
        if (user == null) {
            return;
        }

        int followStatus = user.getFollowStatus();

        // Any status other than 0, 1, 2 or 4 reaches default, and the click has no further effect.
        switch (followStatus) {
            case 0:
                button.updateFollowState(user, false);
                return;
            case 1:
                button.updateFollowState(user, true);
                return;
            case 2:
                String actionType = button.actionType;

                // With an action type set, status 2 only reports the event and never calls
                // updateFollowState; without one it behaves like status 1.
                if (actionType != null) {
                    FollowEventReporter.INSTANCE
                            .getTracker()
                            .track(null, user, button.enterFrom, null, null, actionType);

                    // After the switch to "message", a second click on the same button is tracked
                    // with "message" and leaves the text as it is.
                    if (actionType.equals("sayhi")) {
                        button.actionType = "message";
                        button.setText(R.string.s4);
                    }
                    return;
                }

                button.updateFollowState(user, true);
                return;
            case 4:
                String[] options = new String[] {
                        button.getContext().getString(R.string.qi),
                        button.getContext().getString(R.string.qd)
                };
                Context context = button.getContext();
                // Each click builds a new dialog, and its item listener gets both the button and
                // the user so the chosen item can act on them.
                Dialog dialog = new AlertDialog.Builder(context)
                        .setItems(options, new FollowDialogClickListener(button, user))
                        .create();
                // Dialog.show() is routed through the Helios hook, which may intercept it
                HeliosApiHook hook = new HeliosApiHook();
                Object[] args = new Object[0];
                ExtraInfo info = new ExtraInfo(false, "()V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPitb57a1T2PZzwG9UyZzoN5DJ07LuI4HEMvSKG2eQ==");
                // If the hook reports an intercept, show is skipped and postInvoke gets false;
                // otherwise the dialog is shown and postInvoke gets true, so postInvoke runs
                // exactly once on either path.
                if (hook.preInvoke(300000, "android/app/AlertDialog", "show", dialog, args, "void", info).intercept) {
                    hook.postInvoke(null, 300000, "android/app/AlertDialog", "show", dialog, args, info, false);
                    return;
                }
                dialog.show();
                hook.postInvoke(null, 300000, "android/app/AlertDialog", "show", dialog, args, info, true);
                return;
            default:
                return;
        }
    }
}
