/*
 * Forwards each touch on the view this listener is attached to into the owner's touch helper,
 * which does all of the handling.
 */
package com.ss.android.ugc.aweme.creativetool.cover.frame.view;

import common.CoverFrameChooseView;

import android.view.MotionEvent;
import android.view.View;

public final class CoverFrameChooseView$1 implements View.OnTouchListener {
    public CoverFrameChooseView owner;

    public CoverFrameChooseView$1(CoverFrameChooseView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        owner.touchHelper.handleTouch(event);
        // Returning true consumes every event, so the later events of the same gesture keep
        // arriving here.
        return true;
    }
}
