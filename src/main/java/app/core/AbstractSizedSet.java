/*
 * Base mutable set whose final size() delegates to the abstract sizeOf(), so a subclass reports
 * its element count only there.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractSizedSet<E> extends AbstractSet<E> implements Set<E>, KMutableSet {
   @Override
   public final int size() {
      return this.sizeOf();
   }

   public abstract int sizeOf();
}
