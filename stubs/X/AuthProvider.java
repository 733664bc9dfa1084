package X;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for a lobby sign-in SDK platform provider (one per platform).
 */
public interface AuthProvider {
    void login(Activity activity, Bundle params);

    boolean isAvailable();

    void logout();
}
