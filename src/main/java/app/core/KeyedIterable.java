/*
 * Element source plus key function; Grouping.countByKey groups elements by keyOf.
 */
package app.core;

import java.util.Iterator;

public interface KeyedIterable<T, K> {

    K keyOf(T t);

    Iterator<T> iterator();
}
