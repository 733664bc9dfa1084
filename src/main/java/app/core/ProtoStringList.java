/*
 * Random-access list that can be frozen, queried for modifiability, or copied mutably with a
 * chosen capacity.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoStringList extends List, RandomAccess {
  void makeImmutable();

  boolean isModifiable();

  ProtoStringList mutableCopyWithCapacity(int capacity);
}
