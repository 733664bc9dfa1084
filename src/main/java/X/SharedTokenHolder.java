/*
 * A static slot, null until it is assigned; the class holds no logic.
 */
package X;

/**
 * The shared token the auto login registered with the token SDK; made once, on the first start.
 */
public final class SharedTokenHolder {
    public static SharedToken instance;

    private SharedTokenHolder() {
    }
}
