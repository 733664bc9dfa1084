/*
 * Stateless singleton; the private constructor leaves INSTANCE as the only object.
 */
package X;

/**
 * Static companion of IAdaptationService (IAdaptationService.instance).
 */
public final class AdaptationServiceCompanion {
    public static final AdaptationServiceCompanion INSTANCE = new AdaptationServiceCompanion();

    private AdaptationServiceCompanion() {
    }
}
