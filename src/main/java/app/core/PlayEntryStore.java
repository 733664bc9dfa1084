/*
 * LinkedHashMap iterates plays in the order keys were first added, and re-putting a key keeps its
 * place.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A feed page's plays (FeedFragment.entryStore): its FeedPlayEntry records keyed by group id.
 */
public final class PlayEntryStore {
    public final Map<String, FeedPlayEntry> entries = new LinkedHashMap<>();
}
