/*
 * Click listener that turns a tap on the navigation bar into a close-click for its listener.
 */
package com.ss.android.ugc.aweme.feed.popupwebview;

import X.AdPopUpWebNaviBar;
import X.NaviBarListener;

import android.view.View;

public final class AdPopUpWebNaviBar$2 implements View.OnClickListener {
    public AdPopUpWebNaviBar navBar;

    public AdPopUpWebNaviBar$2(AdPopUpWebNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on each click, so one set after construction is used; with none
        // set, the tap does nothing.
        NaviBarListener listener = navBar.listener;
        if (listener != null) {
            listener.onCloseClick();
        }
    }
}
