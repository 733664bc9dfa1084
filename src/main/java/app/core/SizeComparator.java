/*
 * Orders VideoGear objects by ascending getSize(); a null on either side compares as equal. For
 * example, sizes 5 and 3 give 2, so the first sorts after the second.
 */
package app.core;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    @Override
    public final int compare(final Object obj1,final Object obj2) {
        final VideoGear record1 = (VideoGear)obj1;
        final VideoGear record2 = (VideoGear)obj2;
        if (record1 == null || record2 == null) {
            return 0;
        }
        return record1.getSize() - record2.getSize();
    }
}
