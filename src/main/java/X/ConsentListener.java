/*
 * Single-method callback with no arguments; registered listeners are kept in
 * ConsentStore.listeners.
 */
package X;

/**
 * Told when the user accepted the third-party consent.
 */
public interface ConsentListener {
    void onConsentAccepted();
}
