/*
 * A set stored in two parallel arrays, hashes[i] holding the hash code of values[i], with only the
 * first size slots in use. Lookups go through ArrayHashKt.indexOf, which returns a found position
 * or a negative value encoding where the element belongs. add inserts at that spot and removeAt
 * closes the gap, always shifting both arrays together so the pairing holds. Capacity grows by
 * half when full and shrinks when the set is mostly empty. Mutators compare size before and after
 * copying and throw ConcurrentModificationException if it changed meanwhile.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E>, MarkerInterface, MutableSetMarker {
  /**
   * Count of live entries; slots at or past it in both arrays are spare capacity.
   */
  public int size;
  public int[] hashes = BinarySearchKt.EMPTY_INTS;
  /**
   * Values paired index for index with hashes; a null element is stored with hash 0.
   */
  public Object[] values = BinarySearchKt.EMPTY_OBJECTS;

  public ArraySet() {
    this(0);
  }

  public ArraySet(int initialCapacity) {
    if (initialCapacity > 0) {
      hashes = new int[initialCapacity];
      values = new Object[initialCapacity];
    }
  }

  /**
   * Removes and returns the element at index, which must be below size. It either shifts the tail
   * left in place, or copies everything except index into smaller arrays when the set is large and
   * under a third full.
   */
  public final E removeAt(int index) {
    int oldSize = size;
    Object[] oldValues = values;
    E oldValue = (E) oldValues[index];
    // Removing the last remaining element drops back to the shared empty arrays.
    if (oldSize <= 1) {
      clear();
      return oldValue;
    }
    int targetSize = oldSize - 1;
    int[] oldHashes = hashes;
    // Shrinks only when capacity exceeds 8 and fewer than a third of it is used. With length 30
    // and oldSize 9, 9 < 10, so new arrays of 9 + 4 = 13 slots are made.
    if (oldHashes.length <= 8 || oldSize >= oldHashes.length / 3) {
      if (index < targetSize) {
        System.arraycopy(hashes, index + 1, hashes, index, targetSize - index);
        System.arraycopy(values, index + 1, values, index, targetSize - index);
      }
      // Clears the vacated value slot so the removed object is no longer referenced; the stale
      // hash there lies past size and is ignored.
      values[targetSize] = null;
    } else {
      int newCapacity = oldSize > 8 ? oldSize + (oldSize >> 1) : 8;
      hashes = new int[newCapacity];
      values = new Object[newCapacity];
      if (index > 0) {
        System.arraycopy(oldHashes, 0, hashes, 0, index);
        ArrayCopyUtils.copyArray(oldValues, values, 0, index, 6);
      }
      if (index < targetSize) {
        System.arraycopy(oldHashes, index + 1, hashes, index, targetSize - index);
        System.arraycopy(oldValues, index + 1, values, index, targetSize - index);
      }
    }
    // size is written only after copying, so a change here means another caller modified the set
    // during the copy.
    if (oldSize != size) {
      throw new ConcurrentModificationException();
    }
    size = targetSize;
    return oldValue;
  }

  /**
   * Adds element unless indexOf finds it. Growth from oldSize goes below 4 to 4, 4 to 7 to 8, and
   * 8 or more to oldSize * 1.5, so a full set of 8 grows to 12.
   */
  @Override
  public final boolean add(E element) {
    int oldSize = size;
    int hash = 0;
    int index;
    if (element == null) {
      index = ArrayHashKt.indexOf(this, null, 0);
    } else {
      hash = element.hashCode();
      index = ArrayHashKt.indexOf(this, element, hash);
    }
    if (index >= 0) {
      return false;
    }
    // A negative index is the complement of the insertion point: -3 becomes 2.
    int targetIndex = index ^ (-1);
    if (oldSize >= hashes.length) {
      int newCapacity = oldSize >= 8 ? (oldSize >> 1) + oldSize : oldSize >= 4 ? 8 : 4;
      int[] oldHashes = hashes;
      Object[] oldValues = values;
      hashes = new int[newCapacity];
      values = new Object[newCapacity];
      if (oldSize != size) {
        throw new ConcurrentModificationException();
      }
      if (!(oldHashes.length == 0)) {
        System.arraycopy(oldHashes, 0, hashes, 0, oldHashes.length);
        ArrayCopyUtils.copyArray(oldValues, values, 0, oldValues.length, 6);
      }
    }
    if (targetIndex < oldSize) {
      System.arraycopy(hashes, targetIndex, hashes, targetIndex + 1, oldSize - targetIndex);
      System.arraycopy(values, targetIndex, values, targetIndex + 1, oldSize - targetIndex);
    }
    if (oldSize == size && targetIndex < hashes.length) {
      hashes[targetIndex] = hash;
      values[targetIndex] = element;
      size = oldSize + 1;
      return true;
    } else {
      throw new ConcurrentModificationException();
    }
  }

  /**
   * Grows once to size plus elements.size() before adding, avoiding repeated reallocation;
   * duplicates or elements already present leave part of that capacity unused.
   */
  @Override
  public final boolean addAll(Collection<? extends E> elements) {
    int targetSize = size + elements.size();
    int oldSize = size;
    boolean changed = false;
    if (hashes.length < targetSize) {
      int[] oldHashes = hashes;
      Object[] oldValues = values;
      hashes = new int[targetSize];
      values = new Object[targetSize];
      if (oldSize > 0) {
        System.arraycopy(oldHashes, 0, hashes, 0, oldSize);
        ArrayCopyUtils.copyArray(oldValues, values, 0, size, 6);
      }
    }
    if (size != oldSize) {
      throw new ConcurrentModificationException();
    }
    for (Object element : elements) {
      if (add((E)element)) {
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Points back at the shared empty arrays, so the next add allocates a fresh array of 4.
   */
  @Override
  public final void clear() {
    if (size != 0) {
      hashes = BinarySearchKt.EMPTY_INTS;
      values = BinarySearchKt.EMPTY_OBJECTS;
      size = 0;
    }
    if (size != 0) {
      throw new ConcurrentModificationException();
    }
  }

  @Override
  public final boolean contains(Object element) {
    return indexOf(element) >= 0;
  }

  @Override
  public final boolean containsAll(Collection<? extends Object> elements) {
    for (Object element : elements) {
      if (!contains(element)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Equal to any Set of the same size that contains each stored value. A NullPointerException or
   * ClassCastException from the other set's contains counts as not equal.
   */
  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Set && size == ((Set<?>) other).size()) {
        try {
          int index = 0;
          int count = size;
          while (index < count) {
            if (!((Set<?>) other).contains(values[index])) {
              return false;
            }
            index++;
          }
          return true;
        } catch (NullPointerException | ClassCastException nullPointerException) {
          return false;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Sums the stored hashes, which matches the Set contract of summing element hash codes with null
   * counted as 0; overflow wraps.
   */
  @Override
  public final int hashCode() {
    int sum = 0;
    int[] hashArray = hashes;
    int index = 0;
    for (int count = size; index < count; index++) {
      sum += hashArray[index];
    }
    return sum;
  }

  public final int indexOf(Object element) {
    if (element == null) {
      return ArrayHashKt.indexOf(this, null, 0);
    }
    return ArrayHashKt.indexOf(this, element, element.hashCode());
  }

  @Override
  public final boolean isEmpty() {
    return size <= 0;
  }

  @Override
  public final Iterator<E> iterator() {
    return new ArrayAdapterWrapper(this);
  }

  @Override
  public final boolean remove(Object element) {
    int index = indexOf(element);
    if (index >= 0) {
      removeAt(index);
      return true;
    }
    return false;
  }

  @Override
  public final boolean removeAll(Collection<? extends Object> elements) {
    boolean changed = false;
    for (Object element : elements) {
      if (remove(element)) {
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Walks from the end, so the left shift done by removeAt never skips an entry still to be
   * checked.
   */
  @Override
  public final boolean retainAll(Collection<? extends Object> elements) {
    boolean changed = false;
    for (int index = size - 1; -1 < index; index--) {
      if (!ListUtils4.containsElement(elements, values[index])) {
        removeAt(index);
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final Object[] toArray() {
    int count = size;
    CopyRangeChecks.checkIndexRange(count, values.length);
    return Arrays.copyOfRange(values, 0, count);
  }

  /**
   * Too small an array is replaced by a new one of the same component type; a larger one gets null
   * right after the last element.
   */
  @Override
  public final <T> T[] toArray(T[] destination) {
    T[] result = destination;
    if (result.length < size) {
      result = (T[])Array.newInstance(result.getClass().getComponentType(), size);
    } else if (result.length > size) {
      result[size] = null;
    }
    System.arraycopy(values, 0, result, 0, size);
    return result;
  }

  @Override
  public final String toString() {
    if (isEmpty()) {
      return "{}";
    }
    StringBuilder builder = new StringBuilder(size * 14);
    builder.append('{');
    for (int index = 0; index < size; index++) {
      if (index > 0) {
        builder.append(", ");
      }
      Object value = values[index];
      // A set that contains itself prints "(this Set)" instead of recursing into its own toString.
      if (value != this) {
        builder.append(value);
      } else {
        builder.append("(this Set)");
      }
    }
    builder.append('}');
    return builder.toString();
  }
}
