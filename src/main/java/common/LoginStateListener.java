/*
 * getKey defaults to null, so a listener that does not override it has no key to be removed by.
 */
package common;

/**
 * Told by the account service when a user signs in or out. A listener registered with a key can
 * be removed by that key.
 */
public interface LoginStateListener {
    void onLogin();

    void onLogout();

    default Object getKey() {
        return null;
    }
}
