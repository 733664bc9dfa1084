/*
 * Holds one immutable type string; SearchTouchListener keeps a reference to it.
 */
package X;

/**
 * One entrance of the For You top bar, by type ("search", ...).
 */
public class SearchEntrance {
    public final String type;

    public SearchEntrance(String type) {
        this.type = type;
    }
}
