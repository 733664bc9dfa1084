package app.core;

import java.util.List;

/**
 * A native library name together with the names of the libraries it depends on.
 */
public class LibraryEntry {
    public final String name;
    public final List<String> dependencies;

    public LibraryEntry(String libraryName, List<String> deps) {
        this.name = libraryName;
        // The caller's list is kept by reference, so later changes to it show through.
        this.dependencies = deps;
    }

    public List<String> getDependencies() {
        return dependencies;
    }
}
