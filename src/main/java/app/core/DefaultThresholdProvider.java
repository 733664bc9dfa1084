/*
 * Threshold provider that always supplies the fixed value 500, boxed as an Integer.
 */
package app.core;

public final class DefaultThresholdProvider implements ThresholdProvider {
    @Override
    public Integer getThreshold() {
        return 500;
    }
}
