/*
 * Handles clicks on the indicator by acting on the owning view's state, then passes the same click
 * on to any external listener.
 */
package com.ss.android.ugc.aweme.account.ui;

import common.InputWithIndicator;

import android.view.View;
import android.widget.TextView;

import com.tiktok.lite.go.R;

public final class InputWithIndicator$3 implements View.OnClickListener {
    public InputWithIndicator inputView;

    public InputWithIndicator$3(InputWithIndicator inputWithIndicator) {
        this.inputView = inputWithIndicator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // State 1 clears the text field, states 4 and 5 switch to each other and reapply the
        // state, and any other state only forwards the click.
        if (this.inputView.state == 1) {
            ((TextView) this.inputView.findView(R.id.aew)).setText(null);
        } else if (this.inputView.state == 4) {
            this.inputView.state = 5;
            this.inputView.applyState();
        } else if (this.inputView.state == 5) {
            this.inputView.state = 4;
            this.inputView.applyState();
        }
        // The external listener runs after the state change, so it sees the updated state.
        View.OnClickListener externalClickListener = this.inputView.externalClickListener;
        if (externalClickListener != null) {
            externalClickListener.onClick(view);
        }
    }
}
