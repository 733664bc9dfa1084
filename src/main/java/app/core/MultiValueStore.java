/*
 * Contract for a store of string keys to string values: reads return a list, and put, remove and
 * presence checks return booleans.
 */
package app.core;

import java.util.List;

/**
 * One key may hold several values, since getValues returns a list.
 */
public interface MultiValueStore {
    List<String> getValues(String key);

    boolean hasKey(String key);

    boolean removeKey(String key);

    boolean putValue(String key, String value);
}
