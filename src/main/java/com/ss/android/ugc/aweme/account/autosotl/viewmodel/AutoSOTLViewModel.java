/*
 * Activity-scoped state shared by the automatic login screens: a first-launch flag that starts
 * true and the current token state.
 */
package com.ss.android.ugc.aweme.account.autosotl.viewmodel;

import androidx.lifecycle.ViewModel;
import X.TokenState;

public final class AutoSOTLViewModel extends ViewModel {
    public boolean isFirstLaunch;
    public TokenState tokenState;

    public AutoSOTLViewModel() {
        this.isFirstLaunch = true;
    }
}
