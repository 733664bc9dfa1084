/*
 * An immutable pair of booleans, shouldActive and resultOfLoadNativeNet, that has value equality.
 * equals and hashCode compare both fields, so two results with the same flags are interchangeable
 * as map keys.
 */
package app.core;

public final class   OrbuActiveResult {
   public final boolean shouldActive;
   public final boolean resultOfLoadNativeNet;
   
   public OrbuActiveResult(final boolean shouldActive, final boolean resultOfLoadNativeNet) {
      super();
      this.shouldActive           = shouldActive;
      this.resultOfLoadNativeNet = resultOfLoadNativeNet;
   }
   
   @Override
   public final boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      
      if (!(o instanceof OrbuActiveResult))  {
         return false;
      }
      
      final OrbuActiveResult orbuActiveResult = (OrbuActiveResult)o;
      if (this.shouldActive != orbuActiveResult.shouldActive) {
         return false;
      }
      // Equal only when both flags match. Instances of other types, and null, were already
      // rejected by the instanceof check.
      return this.resultOfLoadNativeNet == orbuActiveResult.resultOfLoadNativeNet;
   }
   
   @Override
   public final int hashCode() {
      final int activeBit    = (this.shouldActive) ? 1 : 0;
      
      final int multiplier = 31;
      final int loadedBit = (!this.resultOfLoadNativeNet) ? 0 : 1;
      
      // The result is 31*activeBit + loadedBit, giving 0, 1, 31 or 32. Each flag combination gets
      // a distinct hash.
      return    multiplier *    activeBit + loadedBit;
   }
   
   @Override
   public final String toString() {
      return "TTPOrbuActiveResult(shouldActive=" + shouldActive + ", resultOfLoadNativeNet=" + resultOfLoadNativeNet + ")";
   }
}
