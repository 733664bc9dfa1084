/*
 * Labeled strategy "timed" that holds a duration and has value equality on that duration.
 */
package app.core;

public final class TimedStrategy extends LabeledBase {
   public final long duration;

   public TimedStrategy(long duration) {
      super("timed");
      this.duration = duration;
   }

   @Override
   public int hashCode() {
      // Long.hashCode folds both 32-bit halves together; a duration of 5 hashes to 5.
      return Long.hashCode(this.duration);
   }

   @Override
   public String toString() {
      return "Timed(duration=" + this.duration + ")";
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         if (obj instanceof TimedStrategy) {
            // Only the duration is compared, so two instances with duration 5 are equal.
            if (this.duration == ((TimedStrategy) obj).duration) {
               return true;
            }
         }

         return false;
      }
   }
}
