// Stand-in for TTNet's network IOException base (the error a TTNet client call fails with).
package app.core;

import java.io.IOException;

public class BaseSettingsMap extends IOException {
    public BaseSettingsMap() {
    }

    public BaseSettingsMap(int code) {
    }

    public BaseSettingsMap(String message, Throwable cause) {
        super(message, cause);
    }
}
