/*
 * Shared singleton labeled policy whose label is the string "never".
 */
package app.core;

public final class NeverPolicy extends LabeledBase {
   public static final NeverPolicy INSTANCE = new NeverPolicy();

   public NeverPolicy() {
      super("never");
   }
}
