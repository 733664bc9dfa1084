// Stand-in for TTNet's network-config task, submitted once a new OkHttp client is built (TTNet is not published): it
// asks TTNet's config server for the network settings, which is not reached here, so it only keeps its source.
package app.core;

public final class NetworkConfigTask extends NetworkDelayedTask {
    public final AppEnvironment source;

    public NetworkConfigTask(AppEnvironment source) {
        this.source = source;
    }

    @Override
    public void run() {
    }
}
