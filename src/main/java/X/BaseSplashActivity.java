/*
 * A subclass returns true from allowsBackNavigation to let back take the default path; otherwise
 * the press is swallowed.
 */
package X;

/**
 * Base of the splash ad screens: back does nothing while a splash is up, unless the screen allows
 * it (allowsBackNavigation).
 */
public abstract class BaseSplashActivity extends BaseLegacyActivity {
    public boolean allowsBackNavigation() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (allowsBackNavigation()) {
            super.onBackPressed();
        }
    }
}
