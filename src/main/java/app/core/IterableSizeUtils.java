/*
 * A static helper on a non-final class. sizeOrDefault never iterates, so it takes constant time
 * for a Collection and never uses up a one-shot Iterable.
 */
package app.core;

import java.util.Collection;

/**
 * Base of the collection-helper chain PlaceholderConfig and ExtensionBase extend. sizeOrDefault is
 * the capacity hint CodeBlock and LocalFileLister size their lists with.
 */
public class IterableSizeUtils {
    /**
     * The size of a Collection; for any other Iterable, whose size is not known without walking it,
     * the given default.
     */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultValue) {
        // For example, a List of 3 gives 3, and a plain Iterable with default 10 gives 10. Null is
        // not a Collection, so it also gives the default.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultValue;
    }
}
