/*
 * Handle with no members that is both a StrategyScene and a PlaybackScene.
 */
package app.core;

public final class EmptyPlayerHandle implements StrategyScene, PlaybackScene {
}
