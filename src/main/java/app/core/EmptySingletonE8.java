package app.core;

/**
 * Stateless holder used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonE8 extends BaseHolder {
    public static final EmptySingletonE8 INSTANCE = new EmptySingletonE8();
}
