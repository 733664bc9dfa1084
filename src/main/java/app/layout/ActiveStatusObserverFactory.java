/*
 * The private constructor leaves DEFAULT, created when the class loads, as the only instance.
 */
package app.layout;

/**
 * Companion of IActiveStatusObserverProducer: the shared instance its DEFAULT constant names.
 */
public final class ActiveStatusObserverFactory {
    public static final ActiveStatusObserverFactory DEFAULT = new ActiveStatusObserverFactory();

    private ActiveStatusObserverFactory() {
    }
}
