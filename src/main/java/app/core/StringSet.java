package app.core;

import java.util.Set;

/**
 * A set of strings with bulk insert from a Set.
 */
public interface StringSet {
    boolean contains(String str);

    void clear();

    int getSize();

    void put(String str);

    void putAll(Set<String> set);
}
