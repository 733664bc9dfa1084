/*
 * Mutable holder tying an account to its type, sync flag, preferences and callback, with no
 * behaviour of its own.
 */
package app.core;

import android.accounts.Account;
import android.content.SharedPreferences;

public final class AccountState {
    public Account   account;
    public String    accountType;
    public boolean   syncEnabled;
    public SharedPreferences prefs;
    public AccountCallback handler;
}
