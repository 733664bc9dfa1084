/*
 * Mutable holder filled before the panel is built; imageStyle defaults to 0 and every other field
 * to null.
 */
package common;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * What an intro panel shows: an optional image (imageStyle 0: 60x60, 1: 120x80, 2: full width, 140 high), a title, a
 * subtitle and its rows.
 */
public class IntroPanelData {
    public Drawable image;
    public int imageStyle;
    public CharSequence title;
    public CharSequence subtitle;
    public List<IntroItem> items;
}
