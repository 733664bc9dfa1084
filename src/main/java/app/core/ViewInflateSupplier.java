/*
 * Inflates a layout with the host AwemeVideoViewHolder's context and returns the new root view
 * unattached. Because the parent is null, layout parameters declared on the layout's root are not
 * applied.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewInflateSupplier extends Lambda implements Function0 {
    public final AwemeVideoViewHolder host;
    public ViewInflateSupplier(AwemeVideoViewHolder host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        View inflate = LayoutInflater.from(this.host.getContext2()).inflate(com.tiktok.lite.go.R.layout.aey, null, false);
        return inflate;
    }
}
