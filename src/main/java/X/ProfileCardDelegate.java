/*
 * Keeps the card's request in a final field that only the constructor sets.
 */
package X;

/**
 * A commerce profile card built by ICommerceProfileService.createProfileCard.
 */
public class ProfileCardDelegate {
    public final ProfileCardRequest request;

    public ProfileCardDelegate(ProfileCardRequest request) {
        this.request = request;
    }
}
