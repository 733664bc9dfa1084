/*
 * Stateless singleton reached through INSTANCE, with no other members.
 */
package X;

/**
 * Companion of InnerFeedPlaylistAppDiffProtocol.
 */
public final class ProtocolProvider {
    public static final ProtocolProvider INSTANCE = new ProtocolProvider();

    private ProtocolProvider() {
    }
}
