// Stand-in for ByteDance PIPO (payment SDK) config builder: the host client the SDK is set up with.
package X;

public final class PipoConfigBuilder {
    private PipoHost client;

    public PipoHost getClient() {
        return client;
    }

    public void setClient(PipoHost client) {
        this.client = client;
    }
}
