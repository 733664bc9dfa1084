/*
 * Footer cell base that maps a loading item's page state to one of three hooks: resume, start or
 * error. Subclasses override those hooks; any other status does nothing. Because bind is
 * overridden here, bindWithPayloads is not reached through bind.
 */
package com.bytedance.ies.powerlist.footer;

import X.ErrorState;
import X.LoadingItem;
import X.LoadingStatus;
import X.ResumeState;
import X.StartState;

import com.bytedance.ies.powerlist.PowerCell;

public abstract class PowerLoadingCell extends PowerCell<LoadingItem> {
    public void onStartState() {
    }

    public void onError() {
    }

    public void onResumeState() {
    }

    @Override
    public void bind(LoadingItem item) {
        LoadingStatus status = item.pageState.loadState;
        if (status instanceof ResumeState) {
            onResumeState();
        } else if (status instanceof StartState) {
            onStartState();
        } else if (status instanceof ErrorState) {
            onError();
        }
    }
}
