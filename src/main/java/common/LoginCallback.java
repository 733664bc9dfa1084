/*
 * Both methods are abstract, so every caller must also handle the skip path.
 */
package common;

/**
 * The caller of a login panel: told once when the user signs in, or when the panel is skipped.
 */
public interface LoginCallback {
    void onLoginSuccess();

    void onLoginCanceled();
}
