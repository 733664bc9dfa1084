/*
 * A holder that inflates its layout once and, on each bind with a non-null item, sets one fixed
 * message in the text view found in that layout.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder;

import X.HolderContext;
import X.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.tiktok.lite.go.R;

public final class LiveUnavailableViewHolder extends BaseViewHolder {
    public TextView messageView;
    public View rootView;

    public LiveUnavailableViewHolder(HolderContext holderContext) {
        super(holderContext);
    }

    @Override
    public final void bind(Aweme aweme, int position) {
        super.bind(aweme, position);
        // A null item is still recorded by the base bind but leaves the text as it was.
        if (aweme == null) {
            return;
        }
        TextView textView = messageView;
        if (textView != null) {
            textView.setText(R.string.b6a);
        }
    }

    @Override
    public final View createView() {
        if (rootView == null) {
            View view = ViewInflater.inflate(R.layout.l9, serviceContext.getContext(), null);
            rootView = view;
            messageView = null;
            // Only a ViewGroup root is searched; otherwise the message view stays null and bind
            // sets no text.
            if ((view instanceof ViewGroup) && view != null) {
                messageView = view.findViewById(R.id.bfm);
            }
        }
        return rootView;
    }
}
