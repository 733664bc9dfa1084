/*
 * Base loader over a SpeedCalcTask built from the given SpeedMonitor.
 */
package app.core;

public final class PreloadLoaderTask extends PreloadLoaderBase {
    public PreloadLoaderTask(SpeedMonitor speedMonitor, int minSamples) {
        super(new SpeedCalcTask(speedMonitor), minSamples);
    }
}
