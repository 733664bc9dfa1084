// Stand-in for the SAF framework's lookup of the host container an activity scene belongs to.
package X;

public final class SceneLookup {
    private SceneLookup() {
    }

    public static HostContainer findHost(ActivityScene scene) {
        return scene.host;
    }
}
