/*
 * Contract for a mutable set of strings with membership test, size, single and bulk insert, and
 * clear.
 */
package app.core;

import java.util.Set;

public interface StringSet {
    boolean contains(String value);

    void clear();

    int getSize();

    void put(String value);

    void putAll(Set<String> values);
}
