/*
 * Labeled strategy "sample" that holds a size and has value equality on that size.
 */
package app.core;

public final class SampleStrategy extends LabeledBase {
   public final int size;

   public SampleStrategy(int size) {
      super("sample");
      this.size = size;
   }

   @Override
   public int hashCode() {
      // The size itself is the hash, so size 5 hashes to 5, in line with equals.
      return this.size;
   }

   @Override
   public String toString() {
      return "Sample(size=" + this.size + ")";
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         if (obj instanceof SampleStrategy) {
            // Only the size is compared; the label is not.
            if (this.size == ((SampleStrategy) obj).size) {
               return true;
            }
         }

         return false;
      }
   }
}
