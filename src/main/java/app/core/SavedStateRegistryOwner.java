package app.core;

/**
 * Gives a lifecycle owner access to its saved-state registry as well.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
