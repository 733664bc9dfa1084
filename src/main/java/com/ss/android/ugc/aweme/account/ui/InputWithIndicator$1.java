/*
 * Refreshes the indicator's visibility after every text edit by asking the owning view's
 * visibility provider, but only while the indicator is enabled.
 */
package com.ss.android.ugc.aweme.account.ui;

import common.InputWithIndicator;
import common.TextWatcherAdapter;

import android.text.Editable;

public final class InputWithIndicator$1 extends TextWatcherAdapter {
    public InputWithIndicator inputView;

    public InputWithIndicator$1(InputWithIndicator inputWithIndicator) {
        this.inputView = inputWithIndicator;
    }

    @Override // common.TextWatcherAdapter
    public final void afterTextChanged(Editable editable) {
        // While the indicator is disabled, edits leave its current visibility as it is.
        if (this.inputView.indicatorEnabled) {
            this.inputView.setIndicatorVisible(this.inputView.visibilityProvider.invoke().booleanValue());
        }
    }
}
