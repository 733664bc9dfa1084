/*
 * One-method contract that lets a pooled view take a map of changed global props.
 */
package X;

import java.util.Map;

/**
 * A hybrid kit view kept in a reuse pool: its global props can be updated in place.
 */
public interface CacheableKitView {
    void updateGlobalPropsByIncrement(Map<String, String> props);
}
