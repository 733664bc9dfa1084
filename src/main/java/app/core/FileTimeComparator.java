/*
 * Orders files by CacheManager.LC(file, tag), largest value first, because the two arguments are
 * compared in swapped order.
 */
package app.core;

import com.bytedance.crash.monitor.CacheManager;

import java.io.File;
import java.util.Comparator;

public final class FileTimeComparator implements Comparator {
    public final String tag;

    public FileTimeComparator(String tag) {
        this.tag = tag;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return Long.compare(CacheManager.LC((File) o2, this.tag), CacheManager.LC((File) o1, this.tag));
    }
}
