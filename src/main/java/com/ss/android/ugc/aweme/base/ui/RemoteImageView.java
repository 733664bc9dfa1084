/*
 * DraweeImageView subclass whose constructors each call the overridable initView.
 */
package com.ss.android.ugc.aweme.base.ui;

import app.core.DraweeImageView;

import android.content.Context;
import android.util.AttributeSet;

public class RemoteImageView extends DraweeImageView {
    // Hook for subclasses, called from every constructor.
    public void initView() {
    }

    public RemoteImageView(Context context) {
        super(context);
        // initView runs before a subclass's field initializers and constructor body, so an
        // override cannot rely on subclass fields.
        initView();
    }

    public RemoteImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public RemoteImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }
}
