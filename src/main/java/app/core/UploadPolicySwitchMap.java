/*
 * Maps UploadPolicy ordinals to case numbers: Never maps to 1, HeartbeatOnly to 2 and Always to 3.
 */
package app.core;

public final class UploadPolicySwitchMap {
   public static final int[] $SwitchMap$app$core$UploadPolicy;

   static {
      // Sized to every UploadPolicy constant, so any constant not listed keeps 0 and matches no
      // case.
      int[] mapping = new int[UploadPolicy.values().length];
      try {
         mapping[UploadPolicy.Never.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[UploadPolicy.HeartbeatOnly.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[UploadPolicy.Always.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$core$UploadPolicy = mapping;
   }
}
