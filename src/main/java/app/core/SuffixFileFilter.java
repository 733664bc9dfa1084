/*
 * Accepts names that end in the configured suffix unless they start with current. With suffix
 * .txt, a.txt is accepted and current.txt is rejected.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class SuffixFileFilter implements FilenameFilter {

    public final String suffix;

    public SuffixFileFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // 不能是current开头
        return name.endsWith(suffix) && !name.startsWith("current");
    }
}
