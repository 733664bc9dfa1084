/*
 * Two constants, Equal and NotEqual, each carry a fixed integer value (0 and 1).
 */
package app.core;

public enum ComparisonResult {
   Equal(0),
   NotEqual(1);
   
   public final static NullSentinel holder = new NullSentinel();
   public final int value;
   
   ComparisonResult(final int value) {
      this.value = value;
   }
}
