/*
 * Answers the "userInfo" bridge call with a JSON description of the current account, taken from
 * the IAccountService found in ServiceRegistry. A logged-in user fills the id, nickname, unique id
 * and sec id, plus an avatar url when one exists. Otherwise placeholder values are sent with
 * is_login false. If the service lookup returns null, an empty JSON object is still delivered
 * through onSuccess. The protect level starts at ProtectLevel.PROTECT and can be replaced through
 * the setter.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.ProtectLevel;
import X.BridgeCallback;
import X.ServiceRegistry;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import org.json.JSONObject;

public final class UserInfoMethod extends BaseBridgeMethod {
    public final String methodName;
    /**
     * Set per instance; read by getProtectLevel and replaced by setProtectLevel.
     */
    public int protectLevel;

    public UserInfoMethod() {
        methodName = "userInfo";
        protectLevel = ProtectLevel.PROTECT;
    }

    @Override
    public final int getProtectLevel() {
        return protectLevel;
    }

    @Override
    public final void setProtectLevel(int level) {
        protectLevel = level;
    }

    @Override
    public final void handle(JSONObject params, BridgeCallback bridgeCallback) {
        try {
            JSONObject result = new JSONObject();
            boolean isLogin = false;
            IAccountService accountService = ServiceRegistry.getService(IAccountService.class, false);
            if (accountService != null) {
                User user = accountService.getCurrentUser();
                String nickname = "";
                long userId;
                String uniqueId;
                String secUid;
                if (user != null && accountService.isLogin()) {
                    // A non-numeric uid makes Long.parseLong throw, and the catch below rethrows
                    // it, so onSuccess is not called.
                    userId = Long.parseLong(user.getUid());
                    String userNickname = user.nickname;
                    if (userNickname != null) {
                        nickname = userNickname;
                    }
                    // Falls back to shortId when uniqueId is null or empty; e.g. uniqueId "" and
                    // shortId "123" sends "123".
                    uniqueId = TextUtils.isEmpty(user.uniqueId) ? user.shortId : user.uniqueId;
                    secUid = user.secUid;
                    UrlModel urlModel = user.avatarMedium;
                    // Only the first url of the medium avatar is sent, and the avatar_url key is
                    // left out when the model or its list is null or empty.
                    if (urlModel != null && urlModel.urlList != null && !urlModel.urlList.isEmpty()) {
                        result.put("avatar_url", urlModel.urlList.get(0));
                    }
                    isLogin = true;
                } else {
                    userId = -1L;
                    uniqueId = "";
                    secUid = "";
                }
                // success mirrors is_login while code is 1 either way; user_id goes out as a
                // string, so a logged-out user gets "-1".
                result.put("is_login", isLogin);
                result.put("success", isLogin);
                result.put("user_id", String.valueOf(userId));
                result.put("nickname", nickname);
                result.put("unique_id", uniqueId);
                result.put("code", 1);
                result.put("sec_user_id", secUid);
            }
            bridgeCallback.onSuccess(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }

    /**
     * Rethrows any throwable unchecked; the cast is erased, so the original exception type reaches
     * the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
