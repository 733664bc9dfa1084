/*
 * Callers add files with a string map, headers, raw bytes or part lists, then call finish to get a
 * numeric and text pair.
 */
package app.core;

import android.util.Pair;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Builds a request step by step; finish() yields an Integer paired with a String.
 */
public interface MultipartRequestBuilder {
    void addFile(File file, Map<String, String> map);

    void addHeader(String name, String value);

    Pair<Integer, String> finish();

    void write(byte[] bytes);

    void writeParts(List list);
}
