/*
 * Header layout behavior whose nested scrolling can be switched off with a public flag.
 */
package com.ss.android.ugc.aweme.creativetool.common.widget;

import shared.HeaderLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class NoScrollBehavior extends HeaderLayout.Behavior {

    /**
     * When false, onStartNestedScroll rejects every nested scroll, so the header ignores it. When
     * true, the decision goes to the parent behavior.
     */
    public boolean scrollEnabled = true;

    public NoScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, HeaderLayout head, View directTargetChild, View target, int axes, int type) {
        return (
                scrollEnabled
                        ? super.onStartNestedScroll(coordinatorLayout, head, directTargetChild, target, axes, type)
                        : false
        );
    }
}
