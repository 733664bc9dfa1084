/*
 * The constructor sets name and duration but not filterType, which stays null. toString shows only
 * those two, e.g. TransitionFilterParam(name=fade, duration=500).
 */
package com.ss.android.vesdklite.editor.model.filterparam;

/**
 * A transition between two neighbouring clips: the effect's name and its length in ms.
 */
public class TransitionFilterParam extends BaseFilterParam {
    public String name;
    public long duration;

    public TransitionFilterParam(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "TransitionFilterParam(name=" + name + ", duration=" + duration + ")";
    }
}
