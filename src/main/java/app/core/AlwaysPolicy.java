/*
 * Shared singleton labeled policy whose label is the string "always".
 */
package app.core;

public final class AlwaysPolicy extends LabeledBase {
   public static final AlwaysPolicy INSTANCE = new AlwaysPolicy();

   public AlwaysPolicy() {
      super("always");
   }
}
