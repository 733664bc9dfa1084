/*
 * PlayerStrategy whose applyCurve and reset have empty bodies, so the factor and mode passed in
 * are ignored.
 */
package app.core;

/**
 * The player strategy the app hands the player kit (VideoPlayerApi.createPlayerStrategy): it adds
 * no curve adjustment of its own.
 */
public final class DefaultPlayerStrategy extends PlayerStrategy {
    @Override
    public void applyCurve(float factor, int adjustMode) {
    }

    @Override
    public void reset() {
    }
}
