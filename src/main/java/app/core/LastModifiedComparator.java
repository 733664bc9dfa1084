/*
 * Orders File objects by last-modified time, oldest first, with equal times comparing as 0.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

// last modified comparator
public final class LastModifiedComparator implements Comparator {
    public final int compare(Object first, Object second) {
        File firstFile = (File)first;
        File secondFile = (File)second;
        // A file that does not exist reports 0 from lastModified, so it sorts before files with
        // positive times.
        return Long.compare(firstFile.lastModified(), secondFile.lastModified());
    }
}
