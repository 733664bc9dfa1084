/*
 * Builds a lookup from FileType ordinals to small case numbers: RegularFile maps to 1 and FileSize
 * to 2.
 */
package app.core;

public final class FileTypeSwitchMap {
   public static final int[] $SwitchMap$app$core$FileType;

   static {
      // Sized to every FileType constant, so any constant not listed keeps 0 and matches no case.
      int[] mapping = new int[FileType.values().length];
      try {
         mapping[FileType.RegularFile.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[FileType.FileSize.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$core$FileType = mapping;
   }
}
