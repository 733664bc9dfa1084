/*
 * Generic contract for a container that exposes its items as a list and accepts new items.
 */
package app.core;

import java.util.List;

public interface ItemList<T> {
    List<T> getItems();
    void add(T item);
}
