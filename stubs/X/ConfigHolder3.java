package X;

import android.app.Application;

/**
 * Plain stand-in for the lobby sign-in SDK's global set-up: the application and its config manager.
 */
public final class ConfigHolder3 {
    public static volatile Application application;
    public static volatile ConfigManager configManager;
}
