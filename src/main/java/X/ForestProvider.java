package X;

/**
 * Hands ad web views their Forest resource loader; this app ships no Forest engine, so pages load
 * their resources from the network.
 */
public final class ForestProvider {
}
