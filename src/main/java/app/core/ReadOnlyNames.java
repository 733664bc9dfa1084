package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unmodifiable, always empty list of names.
 */
public final class ReadOnlyNames {
    /**
     * The wrapper makes add throw UnsupportedOperationException, so this list always stays empty.
     */
    public static final List<String> names = Collections.unmodifiableList(new ArrayList<>());
}
