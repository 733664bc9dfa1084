/*
 * Holder that wraps a view that is already built and adds no behaviour.
 */
package app.core;

import android.view.View;

public final class PlainViewHolder extends BaseViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
