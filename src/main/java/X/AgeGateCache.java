/*
 * One shared AgeGateState, built when this class is first loaded.
 */
package X;

/**
 * The app-wide age gate state.
 */
public final class AgeGateCache {
    public static final AgeGateState state = new AgeGateState();

    private AgeGateCache() {
    }
}
