/*
 * Kotlin Sequence over a BufferedReader's lines; every iterator shares the one reader, so lines
 * consumed by one iterator are gone for the others.
 */
package app.core;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class LineSequence implements Sequence<String> {
   public final BufferedReader reader;

   public LineSequence(BufferedReader reader) {
      this.reader = reader;
   }

   @Override
   public final Iterator<String> iterator() {
      return new LineIterator(this);
   }
}
