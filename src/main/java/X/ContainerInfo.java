/*
 * Holds the screen's name, fixed at construction, plus a mutable type that may be filled in after
 * construction.
 */
package X;

/**
 * The screen a WebView sits in, for reports.
 */
public final class ContainerInfo {
    public final String containerName;
    /** The kind of screen (e.g. "Activity"); null when not known. */
    public String containerType;

    public ContainerInfo(String containerName) {
        this.containerName = containerName;
    }
}
