/*
 * Reading the initialized constant runs initialize, which constructs one Loader and returns true.
 */
package app.core;

public interface Initializer3 {
    int NONE = 0;
    boolean initialized = initialize();

    static boolean initialize() {
        new Loader();
        return true;
    }
}
