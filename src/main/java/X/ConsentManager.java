/*
 * Stateless singleton reachable through two equivalent getters. Its static check reads the stored
 * consent flag from ConsentStore's repository.
 */
package X;

/**
 * Reads whether the third-party consent was passed.
 */
public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();

    private ConsentManager() {
    }

    public static ConsentManager instance() {
        return INSTANCE;
    }

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public static boolean hasPassedConsent() {
        // Defaults to false, so a device that never answered counts as not consented.
        return ConsentStore.keva.getBoolean("have_passed_consent", false);
    }
}
