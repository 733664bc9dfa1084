/*
 * Shared singleton labeled policy whose label is the string "once".
 */
package app.core;

public final class OncePolicy extends LabeledBase {
   public static final OncePolicy INSTANCE = new OncePolicy();

   public OncePolicy() {
      super("once");
   }
}
