package X;

/**
 * The mini app's player config provider, installed in PlayerEnv before the player kit starts. No
 * caller asks it for anything yet, so it has no members.
 */
public final class MiniPlayerConfigProvider {
}
