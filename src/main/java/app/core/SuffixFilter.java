/*
 * File name filter for listFiles that accepts a name only when it ends with the stored suffix,
 * compared case-sensitively.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class SuffixFilter implements FilenameFilter {
    public final String suffix;

    public SuffixFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override // java.io.FilenameFilter
    public boolean accept(File dir, String name) {
        return name.endsWith(this.suffix);
    }
}
