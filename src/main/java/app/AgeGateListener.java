package app;

/**
 * Told how an age gate ends.
 */
public interface AgeGateListener {
}
