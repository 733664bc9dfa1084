/*
 * Holds two static singletons: a UserService with a logged-in flag and a listener list, and the
 * account service looked up in ServiceRegistry when the class loads.
 */
package X;

import com.ss.android.ugc.aweme.account_api.IAccountService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's login state and the listeners told when it changes. Sign-in is not part of this build
 * (no account service is in it yet), so the user stays logged out.
 */
public final class LoginStateHolder {
    public static final UserService userService = new UserService();
    /** The account service: the signed-in user and the login listeners. */
    public static final IAccountService instance = ServiceRegistry.getService(IAccountService.class, false);

    private LoginStateHolder() {
    }

    public interface LoginListener {
        void onLoginStateChanged(boolean loggedIn);
    }

    public static final class UserService {
        /**
         * Copy-on-write, so a listener added or removed while another thread walks the list never
         * causes an exception. A listener added twice stays twice, and a removal drops only the
         * first match.
         */
        private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * volatile, so a change made on one thread is seen by isLogin on every other thread; it
         * starts false.
         */
        private volatile boolean loggedIn;

        public boolean isLogin() {
            return loggedIn;
        }

        public void addListener(LoginListener listener) {
            listeners.add(listener);
        }

        public void removeListener(LoginListener listener) {
            listeners.remove(listener);
        }
    }
}
