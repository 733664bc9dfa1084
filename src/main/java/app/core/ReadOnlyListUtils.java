/*
 * Static helpers for ReadOnlyList plus a shuffle. One makes an empty list, one seals a list and
 * flags it read-only, and shuffled returns the list toArrayList builds, randomly reordered.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public class ReadOnlyListUtils {

    public ReadOnlyListUtils() {
    }

    public static final ReadOnlyList emptyReadOnly() {
        // Returns a new instance on every call, not the shared EMPTY.
        return (ReadOnlyList) new ReadOnlyList(null);
    }

    /**
     * The cast throws ClassCastException for any other list type. A list with length 0 returns the
     * shared EMPTY instead.
     */
    public static final ReadOnlyList asReadOnly(List list) {
        ReadOnlyList builder = (ReadOnlyList) list;
        // Sealing and flagging happen even when length is 0 and EMPTY is returned in its place.
        builder.seal();
        builder.isReadOnly = true;
        ReadOnlyList readonlylist;
        if (builder.length > 0)
            readonlylist = builder;
        else
            readonlylist = ReadOnlyList.EMPTY;
        return (ReadOnlyList) readonlylist;
    }

    public static final <T> List<T> shuffled(Iterable<? extends T> iterable) {
        List list = ListUtils4.toArrayList(iterable);
        // Shuffles the list from toArrayList in place, using a default random source.
        Collections.shuffle(list);
        return list;
    }
}
