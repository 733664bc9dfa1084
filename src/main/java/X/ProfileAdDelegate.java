/*
 * Keeps the request the ad was built for, in a final field set once by the constructor.
 */
package X;

/**
 * A commerce profile ad built by ICommerceProfileService.createProfileAd.
 */
public class ProfileAdDelegate {
    public final ProfileAdRequest request;

    public ProfileAdDelegate(ProfileAdRequest request) {
        this.request = request;
    }
}
