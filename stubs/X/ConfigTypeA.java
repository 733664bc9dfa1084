package X;

/**
 * Plain stand-in for one of the lobby sign-in SDK's two login configs; level is its log level.
 */
public final class ConfigTypeA {
    public int level;
}
