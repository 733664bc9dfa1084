/*
 * Inflates layout af3 with an inflater built from the view holder's context, with no parent and no
 * attaching, and returns the resulting view. The holder's context is read on every call, so it
 * reflects the holder's state at invocation time.
 */
package app.core;

import android.view.LayoutInflater;

import com.tiktok.lite.go.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutInflateAction extends Lambda implements Function0 {
    public final InterestGuidanceViewHolder holder;

    public LayoutInflateAction(InterestGuidanceViewHolder interestGuidanceViewHolder) {
        super(0);
        this.holder = interestGuidanceViewHolder;
    }

    @Override
    public final Object invoke() {
        return CompatUtils.inflate(LayoutInflater.from(this.holder.getContext2()), R.layout.af3, null, false);
    }
}
