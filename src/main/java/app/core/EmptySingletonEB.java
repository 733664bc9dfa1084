/*
 * Stateless BaseHolder subclass used only through its one shared instance.
 */
package app.core;

public final class EmptySingletonEB extends BaseHolder {
    public static final EmptySingletonEB INSTANCE = new EmptySingletonEB();
}
