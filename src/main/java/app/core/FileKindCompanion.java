/*
 * Picks the FileKind values whose mask shares any bit with the given mask, in declaration order.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class FileKindCompanion {

    public final List<FileKind> filterByMask(int mask) {
        FileKind[] kinds = FileKind.values();
        ArrayList<FileKind> result = new ArrayList<>();

        for (FileKind kind : kinds) {
            // Mask 3 yields both kinds, mask 2 only FileSize, and mask 0 an empty list.
            if ((kind.mask & mask) != 0) {
                result.add(kind);
            }
        }

        return result;
    }
}
