/*
 * Walks the lines of a LineSequence's reader lazily: hasNext reads at most one line ahead into
 * nextLine, next hands that line out and clears the slot, and reachedEnd stops further reads once
 * the reader returns null. Read failures surface as unchecked throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
   public String nextLine;
   public boolean reachedEnd;
   public final LineSequence sequence;

   public LineIterator(LineSequence sequence) {
      this.sequence = sequence;
   }

   @Override
   public final boolean hasNext() {
      try {
         String line = this.nextLine;
         boolean result = true;
         // A read happens only when nothing is buffered, and after end of input readLine is never
         // called again.
         if (line == null && !this.reachedEnd && (this.nextLine = this.sequence.reader.readLine()) == null) {
            this.reachedEnd = true;
         }

         return this.nextLine == null ? false : result;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      }

      String line = this.nextLine;
      // Clearing the slot makes the following hasNext read a fresh line instead of returning the
      // same one twice.
      this.nextLine = null;
      return line;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("");
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
