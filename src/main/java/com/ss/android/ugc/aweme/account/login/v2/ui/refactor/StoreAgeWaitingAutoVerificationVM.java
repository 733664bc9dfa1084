package com.ss.android.ugc.aweme.account.login.v2.ui.refactor;

import X.AJh;
import X.AMn;
import X._08B;
import X._1oV;
import X._9p3;
import X._9p5;
import X._9pt;

import app.layout.StaticLazyInitializers;

/**
 * Holds the in-progress state of the stored-age verification. Its lifetime spans view recreation
 * of the owning fragment.
 */
public final class StoreAgeWaitingAutoVerificationVM extends _08B {
    public final _1oV<Boolean> verificationResult = new _1oV<>();
    public final AMn verificationChannel;
    public final AJh verificationFlow;
    public final _9p3 lazyState = _9p5.LB(StaticLazyInitializers.get$arr$(84));

    @Override
    public final void onCleared() {
        // Posts FALSE so any remaining observers see the wait end.
        this.verificationResult.LFFL(Boolean.FALSE);
        super.onCleared();
    }

    {
        AMn channel = _9pt.LB(0, 0, null, 7);
        this.verificationChannel = channel;
        this.verificationFlow = new AJh(channel);
    }
}
