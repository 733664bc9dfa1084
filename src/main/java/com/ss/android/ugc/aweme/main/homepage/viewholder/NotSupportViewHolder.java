/*
 * A holder that inflates its layout once, keeps the text view inside it, and on each non-null bind
 * chooses between two messages by whether the item is in photo mode.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder;

import X.HolderContext;
import X.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.tiktok.lite.go.R;

public final class NotSupportViewHolder extends BaseViewHolder {

    public TextView messageView;

    public View rootView;

    public NotSupportViewHolder(HolderContext holderContext) {
        super(holderContext);
    }

    @Override
    public final void bind(Aweme aweme, int i) {
        super.bind(aweme, i);

        if (aweme == null) {
            return;
        }
        TextView textView = messageView;
        if (textView != null) {
            // Photo-mode items get one string, all others the other; before createView the text
            // view is null and nothing is set.
            textView.setText(aweme.isPhotoMode() ? R.string.b6_ : R.string.b6a);
        }
    }

    @Override
    public final View createView() {
        // Later calls return the cached root without inflating again.
        if (rootView == null) {
            View inflate = ViewInflater.inflate(R.layout.l_, serviceContext.getContext(), null);
            rootView = inflate;
            View view = null;
            if ((inflate instanceof ViewGroup) && inflate != null) {
                view = inflate.findViewById(R.id.bfm);
            }
            messageView = (TextView) view;
        }
        return rootView;
    }
}
