// Stand-in for TTNet's config depend: hands the SDK the app's network init params.
package app.core;

public final class TtnetDependency {
    public final NetworkInitParams params;

    public TtnetDependency(NetworkInitParams params) {
        this.params = params;
    }
}
