/*
 * Accepts names that split on "_" into exactly two parts, such as "123_456".
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class TwoPartNameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.split("_").length == 2;
    }
}
