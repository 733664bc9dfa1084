/*
 * Mutable record updated in place by its owner; params stays null until the item's track
 * parameters are assigned.
 */
package app.core;

import java.util.Map;

/**
 * One play of the feed (FeedPlayerListener keeps them in the fragment's PlayEntryStore by group id):
 * when it started playing (-1: not playing, so the next onPlaying sets it) and the item's track
 * params, reported with the play time when it pauses.
 */
public final class FeedPlayEntry {
    public long startTime = -1;
    public Map<String, String> params;
}
