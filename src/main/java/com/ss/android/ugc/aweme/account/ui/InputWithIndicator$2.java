/*
 * Shows the indicator only while the field has focus and holds text, and hides it in every other
 * case.
 */
package com.ss.android.ugc.aweme.account.ui;

import common.InputEditText;
import common.InputWithIndicator;

import android.text.Editable;
import android.view.View;

import com.tiktok.lite.go.R;

public final class InputWithIndicator$2 implements View.OnFocusChangeListener {
    public InputWithIndicator inputView;

    public InputWithIndicator$2(InputWithIndicator inputWithIndicator) {
        this.inputView = inputWithIndicator;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Losing focus skips the text check, so the indicator is hidden even when text remains in
        // the field.
        boolean z2 = false;
        if (z) {
            Editable text = ((InputEditText) this.inputView.findView(R.id.aew)).getText();
            // A null or empty Editable counts as no text, so focusing an empty field keeps the
            // indicator hidden.
            if (text != null && text.length() > 0) {
                z2 = true;
            }
        }
        this.inputView.setIndicatorVisible(z2);
    }
}
