package com.talnenia.musically.go.shell;

import androidx.databinding.DataBinderMapper;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no layout bindings of its own. Every lookup goes to the library mapper that collectDependencies()
 * returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        SparseIntArray array = new SparseIntArray(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one delegate mapper is added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
