/*
 * Memory-pressure events, each with a weight: 0.5 for nearing the Dalvik heap limit and for low
 * system memory in the foreground, and 1.0 for the other three.
 */
package app.core;

public enum MemoryTrimEvent {
    OnCloseToDalvikHeapLimit(0.5D),


    OnSystemMemoryCriticallyLowWhileAppInForeground(1.0D),

    /**
     * 当系统物理内存较低时的回调
     */
    OnSystemLowMemoryWhileAppInForeground(0.5D),

    OnSystemLowMemoryWhileAppInBackground(1.0D),

    OnAppBackgrounded(1.0D);

    public final double weight;

    MemoryTrimEvent(double v) {
        weight = v;
    }
}
