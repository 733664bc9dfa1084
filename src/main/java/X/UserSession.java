/*
 * One shared instance holds a volatile nickname.
 */
package X;

/**
 * The signed-in user of this session (none: sign-in is not part of this build).
 */
public final class UserSession {
    private static final UserSession CURRENT = new UserSession();

    public volatile String nickname;

    public static UserSession current() {
        return CURRENT;
    }

    /** True when name is the current user's nickname. */
    public boolean isCurrentUser(String name) {
        // Read once so the null check and the comparison see the same value; with no nickname
        // every name, even null, is rejected.
        String own = nickname;
        return own != null && own.equals(name);
    }
}
