/*
 * Collects, in iteration order, each element of an iterable that is an instance of the given class
 * into a new list; nulls never match Class.isInstance.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IterableFilters extends ListIndexUtils {
   @SuppressWarnings("unchecked")
   public static final <R> List<R> filterIsInstance(Iterable<?> source, Class<R> type) {
      ArrayList<R> result = new ArrayList<>();
      Iterator<?> iterator = source.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (type.isInstance(element)) {
            result.add((R)element);
         }
      }

      return result;
   }
}
