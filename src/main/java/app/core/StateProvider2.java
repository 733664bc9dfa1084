package app.core;

/**
 * Source of the HeaderSessionData value.
 */
public interface StateProvider2 {
    HeaderSessionData get();
}
