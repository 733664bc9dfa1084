/*
 * Stateless singleton with a private constructor; the api field holds its only instance.
 */
package X;

/**
 * Companion holder of CommerceProfileAdApi (its static {@code api}); callers use no members.
 */
public final class ProfileApiFactory {
    public static final ProfileApiFactory api = new ProfileApiFactory();

    private ProfileApiFactory() {
    }
}
