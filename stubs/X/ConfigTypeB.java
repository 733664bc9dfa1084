package X;

/**
 * Plain stand-in for the other of the lobby sign-in SDK's two login configs; level is its log level.
 */
public final class ConfigTypeB {
    public int level;
}
