// Stand-in for the player kit's environment slots: the player config provider the host app installs before the kit
// starts. No player engine runs here, so nothing reads it.
package X;

public final class PlayerEnv {
    public static volatile Object configProvider;

    private PlayerEnv() {
    }
}
