/*
 * A click listener whose onClick ignores every click, shared as the single instance
 * NO_OP_CLICK_LISTENER.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder;

import android.view.View;

public final class GestureDealView$1 implements View.OnClickListener {
    public static final GestureDealView$1 NO_OP_CLICK_LISTENER = new GestureDealView$1();

    @Override
    public final void onClick(View v) {
    }
}
