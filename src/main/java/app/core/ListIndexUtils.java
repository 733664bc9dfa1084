/*
 * Mirrors indexes for reversed list views and throws IndexOutOfBoundsException outside the allowed
 * range.
 */
package app.core;

import java.util.List;

import kotlin.ranges.IntRange;

public class ListIndexUtils extends MutableCollectionUtils {
   public static final int reversedIndex(int index, List list) {
      if (index >= 0 && index <= list.size() - 1) {
         // Accepts 0..size-1, so an empty list rejects every index; with size 5, index 1 gives 3.
         return list.size() - 1 - index;
      } else {
         (new IntRange(0, list.size() - 1)).toString();
         throw new IndexOutOfBoundsException("");
      }
   }

   public static final int reversedInsertionIndex(int index, List list) {
      if (index >= 0 && index <= list.size()) {
         // Accepts 0..size; with size 5, index 1 gives 4 and index 5 gives 0.
         return list.size() - index;
      } else {
         (new IntRange(0, list.size())).toString();
         throw new IndexOutOfBoundsException("");
      }
   }
}
