/*
 * Unless the owner was cancelled, resets its controller, switches it to state 2 and redraws it.
 */
package com.ss.android.ugc.aweme.creativetool.record.view;

import common.RecordLayout;

import android.view.View;

public final class RecordLayout$1 implements Runnable {
    public RecordLayout owner;

    public RecordLayout$1(RecordLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.isCancelled) {
            owner.controller.reset();
            owner.setState(2);
            View view = owner;
            // An exception from invalidate is printed and ignored, so the run still ends normally.
            try {
                view.invalidate();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
