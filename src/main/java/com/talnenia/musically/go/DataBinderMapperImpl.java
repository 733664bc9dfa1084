/*
 * Data-binding mapper whose shown behavior is declaring the base adapters mapper as its single
 * dependency.
 */
package com.talnenia.musically.go;

import androidx.databinding.DataBinderMapper;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static  {
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity one matches the single dependency added below, and each call returns a new
        // list.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
