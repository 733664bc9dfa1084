/*
 * Holds two immutable settings values, an integer base and a double scale, and gives them value
 * semantics through equals, hashCode and toString.
 */
package app.core;

public final class GeckoScanSettings {
   public final int cBase;
   public final double cScale;

   @Override
   public String toString() {
      return "GeckoScanSettings(cBase=" + this.cBase + ", cScale=" + this.cScale + ')';
   }

   @Override
   public int hashCode() {
      int base = this.cBase;
      // Combines the base and the scale hash in the usual 31-multiplier pattern, so objects that
      // are equal by equals always hash alike.
      return base * 31 + Double.hashCode(this.cScale);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GeckoScanSettings)) {
         return false;
      } else {
         GeckoScanSettings settings = (GeckoScanSettings)other;
         if (this.cBase != settings.cBase) {
            return false;
         } else {
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // keeps equals consistent with Double.hashCode.
            return Double.compare(this.cScale, settings.cScale) == 0;
         }
      }
   }

   public GeckoScanSettings(int cBase, double cScale) {
      this.cBase = cBase;
      this.cScale = cScale;
   }
}
