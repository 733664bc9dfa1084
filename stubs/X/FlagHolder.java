package X;

/**
 * Plain stand-in for the lobby sign-in SDK's debug switch.
 */
public final class FlagHolder {
    public static volatile boolean isDebug;
}
