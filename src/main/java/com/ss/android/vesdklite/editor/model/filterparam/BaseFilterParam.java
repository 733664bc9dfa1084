/*
 * A plain holder; filterType stays null unless a subclass or caller sets it.
 */
package com.ss.android.vesdklite.editor.model.filterparam;

/**
 * What a caller hands the lite editor to add or change a filter; filterType says which kind.
 */
public class BaseFilterParam {
    public FilterType filterType;
}
