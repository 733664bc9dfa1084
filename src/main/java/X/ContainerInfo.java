package X;

/**
 * The screen a WebView sits in, for reports.
 */
public final class ContainerInfo {
    public final String containerName;

    public ContainerInfo(String containerName) {
        this.containerName = containerName;
    }
}
