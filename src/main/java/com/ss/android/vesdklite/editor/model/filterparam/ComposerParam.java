/*
 * The constructor fixes filterType to COMPOSER. The other fields start null or 0, so isValid is
 * false until an action and node paths are set.
 */
package com.ss.android.vesdklite.editor.model.filterparam;

/**
 * A change to a composer filter's nodes: parallel arrays of node paths, their tags and their
 * values (matched by index), what to do with them, and the filter's sequence range in ms.
 */
public class ComposerParam extends BaseFilterParam {
    public enum Action {
        SET_NODES_WITH_TAG,
        APPEND_WITH_TAG,
        UPDATE,
        REMOVE
    }

    public Action action;
    public String[] nodePaths;
    public String[] tags;
    public float[] values;
    public int startTime;
    public int endTime;

    public ComposerParam() {
        filterType = FilterType.COMPOSER;
    }

    /** An action and node paths are needed; tags and values, when given, cover every node. */
    public boolean isValid() {
        // Arrays longer than nodePaths pass, and the extra entries are never checked. For example,
        // three paths with two values fail.
        return action != null && nodePaths != null
            && (tags == null || tags.length >= nodePaths.length)
            && (values == null || values.length >= nodePaths.length);
    }
}
