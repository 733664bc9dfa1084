/*
 * Base list that routes the standard size() and remove(int) calls to the abstract sizeOf() and
 * removeAt(int), which each subclass must supply.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractIndexedList<E> extends AbstractList<E> implements List<E>, KMutableList {
   @Override
   public final int size() {
      return this.sizeOf();
   }

   @Override
   public final E remove(int index) {
      return this.removeAt(index);
   }

   public abstract int sizeOf();

   public abstract E removeAt(int index);
}
