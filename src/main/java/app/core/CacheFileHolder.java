/*
 * Holds the value that LazyValues.create builds from a CacheFileFactory for the given file and
 * name.
 */
package app.core;

import java.io.File;

public final class CacheFileHolder {

    public final LazyValue5 cacheFile;

    public CacheFileHolder(File file, String name) {
        this.cacheFile = LazyValues.create(new CacheFileFactory(file, name));
    }
}
