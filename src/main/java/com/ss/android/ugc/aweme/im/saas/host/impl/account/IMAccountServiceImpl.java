/*
 * Forwards account change events onto the global event bus.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.account;

import app.core.EventBus;
import app.layout.AccountChangeEvent;
import app.layout.AccountEventWrapper;

import com.ss.android.ugc.aweme.im.saas.host.api.account.IMAccountService;

public final class IMAccountServiceImpl implements IMAccountService {
    @Override
    public final void handleAccountEvent(AccountChangeEvent accountChangeEvent) {
        // Subscribers receive the AccountEventWrapper rather than the raw AccountChangeEvent, so
        // they must listen for the wrapper type.
        AccountEventWrapper accountEventWrapper = new AccountEventWrapper(accountChangeEvent);
        EventBus.postEvent(accountEventWrapper);
    }
}
