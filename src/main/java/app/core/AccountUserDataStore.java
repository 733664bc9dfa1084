/*
 * Stores string values as account user data through AccountManager, buffering writes in
 * pendingValues while no account is set. Keys pass through buildKey. One logical key therefore
 * maps to separate entries per suffix and, unless the config is shared, per user id. Reads check
 * the buffer first, then ask AccountManager through a hook object that may intercept the call and
 * supply its own value. Errors from the account layer are swallowed.
 */
package app.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用{@link AccountManager}的账号 userData 存储数据
 */
public final class AccountUserDataStore extends KeyValueStore3 {
    public final AccountManager accountManager;
    /** 追加在键名后的后缀 */
    public final String keySuffix;
    public final AccountCallback config;
    /** 账号可用之前缓存待写入的数据 */
    public final ConcurrentHashMap<String, String> pendingValues = new ConcurrentHashMap<String, String>();
    /**
     * Null until set from outside this class; while it is null, writes go only to pendingValues.
     */
    public Account account;

    public AccountUserDataStore(Context context, String keySuffix, AccountCallback config) {
        this.accountManager = AccountManager.get(context);
        this.keySuffix = keySuffix;
        this.config = config;
    }

    @Override
    public final void setValue(String key, String value) {
        String dbKey = buildKey(key);
        Account account = this.account;
        if (account == null) {
            pendingValues.put(dbKey, value);
            return;
        }
        try {
            // Once an account exists, a null value is ignored rather than clearing the entry;
            // removeValues is what clears entries.
            if (value == null) {
                return;
            }
            accountManager.setUserData(account, dbKey, value);
        } catch (Throwable throwable) {
            // ignore
        }
    }

    @Override
    public final String getValue(String key) {
        String dbKey = buildKey(key);
        String value = pendingValues.get(dbKey);
        // An empty buffered string counts as absent and falls through to the account lookup.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        Account account = this.account;
        if (account == null) {
            return null;
        }
        try {
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = {account, dbKey};
            ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/accounts/Account;Ljava/lang/String;)Ljava/lang/String;",
                    "dzBzEgAjS8/YVFkiQFyGYmPHmplJNuk8kyiMDaOxZcKzSGbeG2YGUuxyH9Q=");
            // When the hook intercepts, AccountManager is not queried and the hook's returnValue
            // is used instead. postInvoke runs on both paths, with a flag saying which one was
            // taken.
            Result result = hook.preInvoke(110, "android/accounts/AccountManager", "getUserData", accountManager, args,
                    "java.lang.String", extraInfo);
            if (result.intercept) {
                hook.postInvoke(null, 110, "android/accounts/AccountManager", "getUserData", accountManager, args,
                        extraInfo, false);
                return (String) result.returnValue;
            }
            String userData = accountManager.getUserData(account, dbKey);
            hook.postInvoke(userData, 110, "android/accounts/AccountManager", "getUserData", accountManager, args,
                    extraInfo, true);
            return userData;
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public final void removeValues(List<String> keys) {
        if (null == keys) {
            return;
        }
        for (String key : keys) {
            String dbKey = buildKey(key);
            pendingValues.remove(dbKey);
            try {
                // Each key is cleared in both the buffer and the account data before the base
                // class handles the same key list.
                if (null != account && null != accountManager) {
                    accountManager.setUserData(account, dbKey, null);
                }
            } catch (Exception e) {
            }
        }
        super.removeValues(keys);
    }

    public final String buildKey(String key) {
        final StringBuffer stringBuilder = new StringBuffer(key);
        stringBuilder.append(keySuffix);
        // Example: key "device_id", suffix "S", userId 7 and isShared false give "device_idS_7";
        // with isShared true the result is "device_idS".
        if (!config.isShared) {
            stringBuilder.append("_").append(String.valueOf(config.userId));
        }
        return stringBuilder.toString();
    }
}
