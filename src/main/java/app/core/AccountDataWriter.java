/*
 * Copies each pending user-data entry of an AccountUserDataStore onto one account through the
 * store's AccountManager, then empties the pending map.
 */
package app.core;

import android.accounts.Account;

import java.util.Map;

public final class AccountDataWriter implements Runnable {
    public final AccountUserDataStore userData;
    public final Account account;

    public AccountDataWriter(AccountUserDataStore userData, Account account) {
        this.userData = userData;
        this.account = account;
    }

    @Override
    public final void run() {
        try {
            // With nothing pending or no manager, nothing is written and the entries stay queued.
            if ((userData.pendingValues.size() > 0) && (userData.accountManager != null)) {
                for (Map.Entry<String, String> entry : userData.pendingValues.entrySet()) {
                    if (entry != null) {
                        userData.accountManager.setUserData(account, entry.getKey(), entry.getValue());
                    }
                }

                // Reached only after every write succeeds; if setUserData throws, the catch skips
                // this clear and all entries stay pending, already written ones included.
                userData.pendingValues.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
