/*
 * Mutable message record: a type string, info text defaulting to empty, and any payload.
 */
package app.core;

public final class PlayerMessage {
   public String info = "";
   public Object payload;
   public String type;
}
