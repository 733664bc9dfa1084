/*
 * A single-callback interface: the implementer receives each AccountChangeEvent through
 * handleAccountEvent.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.account;

import app.layout.AccountChangeEvent;

/**
 * The host side of the IM account: the IM side hands it each account change (IMAccountServiceImpl
 * posts it on the app's event bus).
 */
public interface IMAccountService {
    void handleAccountEvent(AccountChangeEvent accountChangeEvent);
}
