package app;

/**
 * The look of an age gate page (existing user, registration or edit).
 */
public interface AgeGateUi {
}
