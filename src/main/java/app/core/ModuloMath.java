/*
 * Computes the last value of an arithmetic progression that runs from start toward end. The range
 * is inclusive of end when end is reachable by whole steps.
 */
package app.core;

public final class ModuloMath
{
   
   // Last value reached when stepping from start towards end by step; step must not be zero.
   public final static int lastElement(final int start, final int end, final int step) {
      
      // Java's % keeps the sign of the dividend, so each remainder is shifted into [0, step). For
      // example, -7 % 3 is -1, which becomes 2.
      if (step > 0)
      {
         if (start < end) {
            final int endMod = end % step;
            final int endRem = endMod < 0 ? endMod + step : endMod;
            final int startMod = start % step;
            // The last reachable value is end minus the offset of end from start's residue. With
            // start=0, end=10, step=3: endRem 1, startRem 0, diff 1, so the result is 9, matching
            // 0,3,6,9.
            final int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;

            return end - (diff < 0 ? diff + step : diff);
         }
         else return end;
      }
      else if (step < 0)
      {
         if (start > end) {
            final int negStep = -step;
            final int startMod = start % negStep;
            final int startRem = startMod < 0 ? startMod + negStep : startMod;
            final int endMod = end % negStep;
            final int diff = (startRem - (endMod < 0 ? endMod + negStep : endMod)) % negStep;
            
            // Mirror case for descending ranges. With start=10, end=0, step=-3: startRem 1, endRem
            // 0, diff 1, so the result is 1, matching 10,7,4,1.
            return    end   + (diff < 0 ? diff + negStep : diff);
         }
         else {
            return end;
         }
      }

      // A step of zero ends up here and always throws.
      throw new IllegalArgumentException("");
   }
}
