/*
 * Parameters live in a ConcurrentHashMap, so threads can set and read them concurrently. A later
 * setParamValue for the same name replaces the earlier value, and a null name or value throws
 * NullPointerException.
 */
package com.ss.android.vesdklite.editor.model.filter;

import com.ss.android.vesdklite.editor.model.filterparam.FilterType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A filter on the lite editor's timeline: its index (the sequence's id for it), kind, name, its
 * named parameters and the sequence range (microseconds) it covers.
 */
public class LEFilter {
    public final int filterIndex;
    public FilterType filterType;
    public String filterID;
    public long seqIn;
    public long seqOut;
    public final Map<String, ParamVal> params = new ConcurrentHashMap<>();

    public LEFilter(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public void setParamValue(String name, ParamVal value) {
        params.put(name, value);
    }

    /**
     * Returns null for a name never set; isHasParam tells absence apart from a stored value.
     */
    public ParamVal getFilterParam(String name) {
        return params.get(name);
    }

    public boolean isHasParam(String name) {
        return params.containsKey(name);
    }

    public void setSequenceTime(long seqIn, long seqOut) {
        this.seqIn = seqIn;
        this.seqOut = seqOut;
    }
}
