/*
 * Orders files newest first by comparing their last update times in reverse. Each argument is cast
 * to File, so any other type throws ClassCastException.
 */
package app.core;

import com.bytedance.crash.general.AppInfo;

import java.io.File;
import java.util.Comparator;

public final class LastUpdateComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        final File left = (File) obj1;
        final File right = (File) obj2;
        return Long.compare(AppInfo.getLastUpdateTime(right), AppInfo.getLastUpdateTime(left));
    }
}
