/*
 * A singleton with no members; the private constructor keeps instance as the only object.
 */
package X;

/**
 * Companion of the SetUserNameApi interface, reached as its instance constant.
 */
public final class SetUserNameServiceFactory {
    public static final SetUserNameServiceFactory instance = new SetUserNameServiceFactory();

    private SetUserNameServiceFactory() {
    }
}
