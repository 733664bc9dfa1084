/*
 * A CharacterStyle that sets the paint colour to the given colour int while the text is drawn,
 * leaving its size and typeface alone.
 */
package com.ss.android.ugc.aweme.search.comment.view;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws a search keyword in the highlight colour.
 */
public class SearchHighLightSpan extends CharacterStyle {
    public final int color;

    public SearchHighLightSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
    }
}
