// Stand-in for the IM SaaS SDK's host context (the IM engine is not in this build): its contact source
// answers from the users already cached in IMSaasUserRepository and fetches nothing from an IM server.
package shared;

import app.layout.ContactListener;

import com.ss.android.ugc.aweme.im.common.model.BaseContact;
import com.ss.android.ugc.aweme.im.common.model.IMSaasUser;

import java.util.ArrayList;
import java.util.List;

public final class SaasImHolder {
    private static final Context CONTEXT = new Context();

    private SaasImHolder() {
    }

    public static Context getContext() {
        return CONTEXT;
    }

    public static final class Context {
        public final ContactSource contactSource = new ContactSource();
    }

    public static final class ContactSource {
        public IMSaasUser findUser(String uid, String scene) {
            return IMSaasUserRepository.findUser(uid);
        }

        public IMSaasUser findUserCached(String uid) {
            return IMSaasUserRepository.findUser(uid);
        }

        public void fetchUserInfo(String uid, ContactListener listener, IMSaasUser cached, String scene) {
            if (cached != null) {
                listener.onSuccess(cached);
            } else {
                listener.onError(new IllegalStateException("No IM server to fetch uid = " + uid));
            }
        }

        public List<BaseContact> queryContacts(String item, List<String> uids, boolean refresh,
                boolean enablePermission, boolean protectInterval) {
            List<BaseContact> result = new ArrayList<>();
            for (String uid : uids) {
                IMSaasUser user = IMSaasUserRepository.findUser(uid);
                if (user != null) {
                    result.add(user);
                }
            }
            return result;
        }
    }
}
