package com.bytedance.ies.powerlist.footer;

import shared.ErrorState;
import shared.LoadingItem;
import shared.LoadingStatus;
import shared.ResumeState;
import shared.StartState;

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
        // Dispatches on the status type only; any other status leaves the cell unchanged, and
        // payloads are never consulted.
        LoadingStatus status = item.data.status;
        if (status instanceof ResumeState) {
            onResumeState();
        } else if (status instanceof StartState) {
            onStartState();
        } else if (status instanceof ErrorState) {
            onError();
        }
    }
}
