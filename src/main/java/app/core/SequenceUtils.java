/*
 * Helpers for Kotlin sequences: the builders wrap a source in filtering, mapping, taking or
 * concatenating sequence objects without reading it, while the terminal functions iterate it once
 * to count it, take its first element, or collect it. Collectors return shared empty or singleton
 * collections for zero or one element and allocate a growable one only for two or more.
 */
package app.core;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceUtils extends SequenceUtilsBase {
   /**
    * Counts by walking a SequenceIterator to the end; once the int counter wraps negative past
    * Integer.MAX_VALUE elements, ListFactory.throwCountOverflow is called.
    */
   public static final int countSequence(FilteringSequence sequence) {
      SequenceIterator iterator = new SequenceIterator(sequence);
      int count = 0;

      while (iterator.hasNext()) {
         iterator.next();
         if (++count < 0) {
            ListFactory.throwCountOverflow();
            throw null;
         }
      }

      return count;
   }

   public static final FilteringSequence filterNotNullSequence(Sequence sequence) {
      return filterSequence(sequence, new NotNullPredicate());
   }

   /**
    * Both filter builders create a FilteringSequence and differ only in the boolean flag, true
    * here and false in filterSequence.
    */
   public static final FilteringSequence filterSequenceIndexed(Sequence sequence, Function1 predicate) {
      return new FilteringSequence<>(sequence, true, predicate);
   }

   public static final FilteringSequence filterSequence(Sequence sequence, Function1 predicate) {
      return new FilteringSequence<>(sequence, false, predicate);
   }

   /**
    * Returns null for an empty sequence and also when the first element itself is null.
    */
   public static final <T> T firstOrNull(Sequence<? extends T> sequence) {
      Iterator<? extends T> iterator = sequence.iterator();
      if (!iterator.hasNext()) {
         return null;
      }
      return iterator.next();
   }

   public static final MappingSequence mapSequenceIndexed(Sequence sequence, Function1 transform) {
      IndexedMapperRef mapper = IndexedMapperRef.INSTANCE;
      return new MappingSequence<>(sequence, transform, mapper);
   }

   /**
    * Maps lazily through a TransformingSequence, then drops null results via
    * filterNotNullSequence.
    */
   public static final FilteringSequence flatMapSequence(Sequence sequence, Function1 transform) {
      return filterNotNullSequence(new TransformingSequence<>(sequence, transform));
   }

   public static final TransformingSequence mapSequenceNotNull(Sequence sequence, Function1 transform) {
      NotNullMapper mapper = new NotNullMapper(transform);
      return new TransformingSequence<>(sequence, mapper);
   }

   /**
    * Negative n throws IllegalArgumentException, zero gives the shared EmptySequence, a
    * TakeableSequence handles take itself, and any other source is wrapped in a TakeSequence.
    */
   public static final <T> Sequence<T> takeSequence(Sequence<? extends T> sequence, int n) {
      if (n < 0) {
         ("Requested element count " + n + " is less than zero.").getClass();
         throw new IllegalArgumentException("");
      }
      if (n == 0) {
         return EmptySequence.INSTANCE;
      }
      if (sequence instanceof TakeableSequence) {
         return ((TakeableSequence) sequence).take(n);
      }
      return new TakeSequence<>(sequence, n);
   }

   public static final <T> List<T> toListOrEmpty(Sequence<? extends T> sequence) {
      Iterator<? extends T> iterator = sequence.iterator();
      if (!iterator.hasNext()) {
         return EmptyList.INSTANCE;
      }
      T element = iterator.next();
      if (!iterator.hasNext()) {
         return Collections.singletonList(element);
      }
      // The element already read is added first, since the iterator cannot go back to it.
      ArrayList<T> destination = new ArrayList<>();
      destination.add(element);

      do {
         destination.add(iterator.next());
      } while (iterator.hasNext());

      return destination;
   }

   public static final void addAllTo(Sequence sequence, Collection destination) {
      Iterator iterator = sequence.iterator();

      while (iterator.hasNext()) {
         Object element = iterator.next();
         destination.add(element);
      }
   }

   public static final <T> Set<T> toSetOrEmpty(Sequence<? extends T> sequence) {
      Iterator<? extends T> iterator = sequence.iterator();
      if (!iterator.hasNext()) {
         return EmptySet.INSTANCE;
      }
      T element = iterator.next();
      if (!iterator.hasNext()) {
         return Collections.singleton(element);
      }
      // A LinkedHashSet keeps first-seen order and drops repeats, e.g. a, b, a gives [a, b].
      HashSet<T> destination = new LinkedHashSet<>();
      destination.add(element);

      do {
         destination.add(iterator.next());
      } while (iterator.hasNext());

      return destination;
   }

   /**
    * Concatenates by flattening a two-item list, source first and elements second, mapping each to
    * its iterator.
    */
   public static final MappingSequence plusSequence(Sequence sequence, ElementCollection elements) {
      return EnumerationsKt.flatten(CollectionsKt.asList(new Sequence[]{sequence, elements}), (Function1<Sequence, Iterator>) Sequence::iterator);
   }
}
