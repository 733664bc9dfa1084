/*
 * Accepts only names that end in .aif, case-sensitively, and ignores the directory.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 筛选.aif结尾的文件回调
 */
public final class AifFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".aif");
    }
}
