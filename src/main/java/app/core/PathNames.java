/*
 * Returns the last name element of a path as a string, or an empty string when the path has none,
 * such as a root.
 */
package app.core;

import java.nio.file.Path;

public class PathNames extends DefaultSettings2 {
    public static final String fileNameOf(Path path) {
        String name;
        Path fileName = path.getFileName();
        return (fileName == null || (name = fileName.toString()) == null) ? "" : name;
    }
}
