package app.core;

/**
 * Stateless holder used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonE9 extends BaseHolder {
    public static final EmptySingletonE9 INSTANCE = new EmptySingletonE9();
}
