// Stand-in for the Tux design library's icon view (TikTok's UI kit, not published): a plain AppCompatImageView.
package com.bytedance.tux.icon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TuxIconView extends AppCompatImageView {
    public TuxIconView(Context context) {
        super(context);
    }

    public TuxIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
