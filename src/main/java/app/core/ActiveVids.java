/*
 * Volatile published vid list that starts empty, so readers see an empty list before the first
 * update.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * The AB vids in force, as AbVidsUpdater last published them.
 */
public final class ActiveVids {
    public static volatile List<String> vids = Collections.emptyList();
}
