/*
 * Stateless BaseHolder subclass reached only through its shared INSTANCE field.
 */
package app.core;

public final class EmptySingletonEC extends BaseHolder {
    public static final EmptySingletonEC INSTANCE = new EmptySingletonEC();
}
