/*
 * Immutable: the three options are set once in the constructor and never change.
 */
package X;

/**
 * How a monitor report is sent.
 */
public final class ReportOptions {
    public final boolean sampled;
    public final boolean immediate;
    public final int level;

    public ReportOptions(boolean sampled, boolean immediate, int level) {
        this.sampled = sampled;
        this.immediate = immediate;
        this.level = level;
    }
}
