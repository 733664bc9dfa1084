/*
 * Singleton function that maps a File to the path string returned by getPath; any input that is
 * not a File fails the cast.
 */
package app.core;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilePathMapper extends Lambda implements Function1 {
    public static final FilePathMapper INSTANCE = new FilePathMapper();

    public FilePathMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return ((File) o).getPath();
    }
}
