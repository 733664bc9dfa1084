/*
 * Static concurrent map of users, keyed by uid.
 */
package shared;

import com.ss.android.ugc.aweme.im.common.model.IMSaasUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM users known in this process, by uid.
 */
public final class IMSaasUserRepository {
    private static final Map<String, IMSaasUser> USERS = new ConcurrentHashMap<>();

    private IMSaasUserRepository() {
    }

    public static IMSaasUser findUser(String uid) {
        // ConcurrentHashMap rejects null keys, so a null uid returns null here instead of
        // throwing; an unknown uid also returns null.
        return uid == null ? null : USERS.get(uid);
    }
}
