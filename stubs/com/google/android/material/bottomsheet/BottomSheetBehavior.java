// Stand-in for material-components' BottomSheetBehavior (Google's Maven only, not reachable here): a CoordinatorLayout
// behavior that keeps the sheet's state and peek height, places the child at the bottom of its parent by that state
// and tells the callback of each state change. No drag or fling handling.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    public int state = STATE_COLLAPSED;
    public int peekHeight;
    public BottomSheetCallback callback;
    public WeakReference<V> viewRef;
    public int parentHeight;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    public BottomSheetBehavior() {
    }

    public int getState() {
        return state;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        // Here -1 becomes 0; material-components reads -1 (PEEK_HEIGHT_AUTO) as an automatic peek
        // height.
        this.peekHeight = Math.max(0, peekHeight);
        if (state == STATE_COLLAPSED) {
            offsetToState();
        }
    }

    public void setState(int newState) {
        // Material-components throws IllegalArgumentException for dragging or settling; this stub
        // ignores them.
        if (newState == state || newState == STATE_DRAGGING || newState == STATE_SETTLING) {
            return;
        }
        state = newState;
        offsetToState();
        V child = viewRef == null ? null : viewRef.get();
        if (callback != null && child != null) {
            callback.onStateChanged(child, newState);
        }
    }

    private int topForState(V child) {
        int height = child.getHeight();
        switch (state) {
            case STATE_HIDDEN:
                return parentHeight;
            case STATE_COLLAPSED:
                return parentHeight - Math.min(peekHeight, height);
            case STATE_HALF_EXPANDED:
                // Half the child's height here; material-components uses half the parent's height
                // by default.
                return parentHeight - height / 2;
            default:
                return parentHeight - height;
        }
    }

    private void offsetToState() {
        V child = viewRef == null ? null : viewRef.get();
        if (child != null && parentHeight > 0) {
            ViewCompat.offsetTopAndBottom(child, topForState(child) - child.getTop());
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        viewRef = new WeakReference<>(child);
        offsetToState();
        return true;
    }
}
