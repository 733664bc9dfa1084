package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Insertion-ordered set of names.
 */
public final class SeenNames {
    /**
     * Duplicates are ignored and iteration keeps first-insertion order. The set is not
     * synchronized.
     */
    public static final Set<String> names = new LinkedHashSet<>();
}
