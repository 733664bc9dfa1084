/*
 * Both login callbacks default to no-ops, so an implementer must supply only getKey.
 */
package X;

import common.LoginStateListener;

/**
 * Something registered for account callbacks, identified by its key; sign-in and sign-out are
 * ignored unless it overrides them.
 */
public interface ActivityCallback extends LoginStateListener {
    @Override
    default void onLogin() {
    }

    @Override
    default void onLogout() {
    }

    @Override
    Object getKey();
}
