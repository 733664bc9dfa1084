/*
 * Wraps a directory with its child files and a name made by passing the folder's name and
 * ".config." to u.LILIIL. The value-style equals, hashCode and toString all work from the one
 * array that fields() builds, so the three fields together define identity and text form.
 */
package app.core;

import kotlin.collections.EmptyList;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.text.u;

public final class SplitFolder {
    public final File folder;
    public final List<File> files;
    public final String name;

    /**
     * Always throws a NullPointerException, so every instance must come from the File constructor.
     */
    public SplitFolder() {
        throw null;
    }

    public SplitFolder(File folder) {
        String name = folder.getName();
        File[] listFiles = folder.listFiles();
        List listAsList = null;
        // File.listFiles returns null when the path is not a directory or cannot be read; the
        // fallback below keeps files non-null.
        if (listFiles != null) {
            listAsList = ArrayUtils2.asList(listFiles);
        }
        if (listAsList == null) {
            listAsList = EmptyList.INSTANCE;
        }
        this.name = u.LILIIL(name, ".config.");
        this.folder = folder;
        this.files = listAsList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplitFolder)) {
            return false;
        }
        return ArrayFormatUtils.arrayEquals(((SplitFolder) obj).fields(), fields());
    }

    /**
     * The order name, folder, files is shared by equals, hashCode and toString.
     */
    public final Object[] fields() {
        return new Object[]{this.name, this.folder, this.files};
    }

    public final int hashCode() {
        return Objects.hash(fields());
    }

    public final String toString() {
        return ArrayFormatUtils.format2("PathTooLongBugFixHelper$SplitFolder:%s,%s,%s", fields());
    }
}
