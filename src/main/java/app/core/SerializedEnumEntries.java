/*
 * Serializes an enum entries list by storing only the enum's Class. On deserialization,
 * readResolve rebuilds the entries from that class's constants, so the restored list follows the
 * current declaration order.
 */
package app.core;

import java.io.Serializable;

public final class   SerializedEnumEntries<E extends Enum<E>> implements Serializable {
   public final static long serialVersionUID = 0L;
   public final Class<E> enumClass;
   
   private final Object readResolve() {
      final E[] enumConstants = this.enumClass.getEnumConstants();
      return kotlin.enums.EnumEntriesKt.enumEntries(enumConstants);
   }
   
   public SerializedEnumEntries(final E[] entries) {
      super();
      // The array's component type gives the enum class. For example, a Color[] yields
      // Color.class, even when the array is empty.
      this.enumClass = (Class<E>)entries.getClass().getComponentType();
   }
}
