/*
 * Subclasses View with only the two standard constructors, adding no drawing, state or measuring
 * of its own.
 */
package com.ss.android.ugc.aweme.social.thought.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The background view of a "thought" bubble on a profile. The first commit carries only this type
 * (CompatUtils.invalidateBubbleView redraws it); its drawing code is not in it.
 */
public class SocialThoughtBaseBubbleBackgroundView extends View {
    public SocialThoughtBaseBubbleBackgroundView(Context context) {
        super(context);
    }

    /**
     * This is the form used when a layout inflates the view with XML attributes, and inflation
     * from XML fails without it.
     */
    public SocialThoughtBaseBubbleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
