/*
 * Checks the bridge method that reports the current user as JSON, read through the registered
 * IAccountService. With no account service registered it reports a logged-out user with id "-1"
 * and code 1. With one registered it copies the user's uid, short id, sec uid and first avatar
 * URL. The @After method removes the account service from ServiceLocator's map, so the
 * registration does not reach other tests.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import X.ServiceRegistry;

import android.app.Application;

import app.core.ServiceLocator;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoMethodTest {
    @After
    public void unregisterAccount() {
        ServiceLocator.instance.serviceMap.remove(IAccountService.class);
    }

    /**
     * Calls the method with an empty request and returns the success payload; the test fails if
     * the failure callback runs.
     */
    private JSONObject call() {
        JSONObject[] result = new JSONObject[1];
        new UserInfoMethod().handle(new JSONObject(), new X.BridgeCallback() {
            public void onSuccess(JSONObject r) { result[0] = r; }
            public void onFailure(int code, String msg) { org.junit.Assert.fail(msg); }
        });
        return result[0];
    }

    @Test
    public void aLoggedOutUserIsReportedAsUserMinusOne() throws Exception {
        JSONObject info = call();
        assertFalse(info.getBoolean("is_login"));
        assertEquals("-1", info.getString("user_id"));
        // Code 1 comes back even for the logged-out answer, so it does not signal a login.
        assertEquals(1, info.getInt("code"));
    }

    @Test
    public void theLoggedInUserIsReportedWithShortIdForAMissingUniqueIdAndTheFirstAvatar() throws Exception {
        User user = new User();
        user.uid = "42";
        user.nickname = "nick";
        user.shortId = "s42";
        user.secUid = "sec";
        user.avatarMedium = new UrlModel();
        user.avatarMedium.urlList = Arrays.asList("http://localhost/a.jpg", "http://localhost/b.jpg");
        // A dynamic proxy stands in for the account service and answers only getCurrentUser and
        // isLogin. Other boolean methods return false and the rest null, because returning null
        // for a primitive boolean from a proxy throws.
        IAccountService account = (IAccountService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentUser": return user;
                        case "isLogin": return true;
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        ServiceRegistry.register(IAccountService.class, () -> account);

        JSONObject info = call();
        assertEquals(true, info.getBoolean("is_login"));
        assertEquals("42", info.getString("user_id"));
        // The user has no unique id set, so unique_id falls back to the short id s42.
        assertEquals("s42", info.getString("unique_id"));
        // Of the two avatar URLs, only the first is reported.
        assertEquals("http://localhost/a.jpg", info.getString("avatar_url"));
        assertEquals("sec", info.getString("sec_user_id"));
    }
}
