/*
 * Two constants, with ordinal 0 for COMPOSER and 1 for INFO_STICKER.
 */
package com.ss.android.vesdklite.editor.model.filterparam;

/**
 * The kinds of filter the lite editor keeps on its tracks and clips.
 */
public enum FilterType {
    COMPOSER,
    INFO_STICKER
}
