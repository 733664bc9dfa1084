/*
 * Holds one CPU sample: total device CPU time and this process's CPU time.
 */
package app.core;

/**
 * Cpu占用
 */
public final class CpuUsage {
    public double total;
    public double active;
}
