/*
 * Removes the tapped view from its parent ViewGroup. One shared instance serves every tip, since
 * the listener keeps no state. A view whose parent is not a ViewGroup is left where it is.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click listener of the full-screen confirmation tip: a tap takes the tip away.
 */
public final class TipClickListener implements View.OnClickListener {
    public static final TipClickListener INSTANCE = new TipClickListener();

    @Override
    public void onClick(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
