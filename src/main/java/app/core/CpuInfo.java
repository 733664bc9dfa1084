/*
 * Reads the available processor count once, at class initialization.
 */
package app.core;

public final class CpuInfo {

    public static final int cpuCount;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
    }

}
