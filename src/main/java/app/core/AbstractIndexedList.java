package app.core;

import java.util.AbstractList;
import java.util.List;

/**
 * Routes size and remove(int) to sizeOf and removeAt, which subclasses supply.
 */
public abstract class AbstractIndexedList<E> extends AbstractList<E> implements List<E>, MutableListMarker {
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
