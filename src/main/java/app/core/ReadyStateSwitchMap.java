/*
 * Maps ReadyState ordinals to case numbers: Ready maps to 1, Broken to 2 and NotReady to 3.
 */
package app.core;

public final class ReadyStateSwitchMap {
   public static final int[] $SwitchMap$app$core$ReadyState;

   static {
      // Any ReadyState constant not listed keeps 0 and falls to a default branch.
      int[] mapping = new int[ReadyState.values().length];
      try {
         mapping[ReadyState.Ready.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ReadyState.Broken.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ReadyState.NotReady.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$core$ReadyState = mapping;
   }
}
