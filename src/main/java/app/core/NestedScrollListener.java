/*
 * Extends NestedScrollInterface with an onNestedScroll overload that takes a view, five ints and
 * an int array.
 */
package app.core;

import android.view.View;

public interface NestedScrollListener extends NestedScrollInterface {
    void onNestedScroll(View view, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
