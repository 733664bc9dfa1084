/*
 * One instance is created at class load; the private constructor prevents any other.
 */
package app.layout;

/**
 * Companion of IMMainSAFLifecycle: the shared instance its DEFAULT constant names.
 */
public final class MainSafLifecycleFactory {
    public static final MainSafLifecycleFactory DEFAULT = new MainSafLifecycleFactory();

    private MainSafLifecycleFactory() {
    }
}
