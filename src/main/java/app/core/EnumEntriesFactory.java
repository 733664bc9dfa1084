/*
 * Passes an enum array to Kotlin's enumEntries and discards the list it returns.
 */
package app.core;

public final class   EnumEntriesFactory {
   
   public final static void createEnumEntries(final Enum[] entries) {
      kotlin.enums.EnumEntriesKt.enumEntries(entries);
   }
}
