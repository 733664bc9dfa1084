/*
 * Holds one static, settable reference of its own type.
 */
package app.core;

public final class ConsentInstanceHolder {
   public static ConsentInstanceHolder instance;
}
