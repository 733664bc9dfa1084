/*
 * Abstract hook that places a view at the given left, top, right and bottom edges.
 */
package app.core;

import android.view.View;

public abstract class ViewUpdater {
    public abstract void setBounds(View view, int left, int top, int right, int bottom);
}
