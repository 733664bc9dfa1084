/*
 * One shared, stateless instance serves every view, so no new listener is needed per view.
 */
package common;

import android.view.View;

/** A click listener that does nothing: makes a view consume taps. */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onClick(View view) {
    }
}
