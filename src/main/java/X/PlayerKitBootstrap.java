package X;

/**
 * Made by the start-up proxy once the player kit is initialized and its preload manager started. No
 * caller shows what it holds or does, so it has no members.
 */
public final class PlayerKitBootstrap {
}
