/*
 * Handles the "close" bridge call in one of two ways, depending on where the page is hosted. When
 * the provided Context is a FeedContainer it posts a "back_to_feed" event. Otherwise it passes the
 * request to a new CloseProvider that shares this method's contextProvider.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.BridgeParams;
import X.ResultCallback;
import X.ExecContext;
import X.ContextProvider;
import X.CloseProvider;
import X.FeedContainer;
import X.BusEvent;
import X.EventBus;

import android.content.Context;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

public final class CloseMethod extends BaseBridgeMethod {
    public final String methodName;

    public CloseMethod() {
        methodName = "close";
    }

    @Override
    public final void handle(BridgeParams bridgeParams, ResultCallback resultCallback, ExecContext execContext) {
        // A missing contextProvider counts as not being in the feed, which routes the call to
        // CloseProvider.
        boolean inFeed;
        ContextProvider contextProvider = this.contextProvider;
        if (contextProvider != null) {
            inFeed = contextProvider.provide(Context.class) instanceof FeedContainer;
        } else {
            inFeed = false;
        }
        if (inFeed) {
            // In this branch resultCallback is not called here, and the event carries a null
            // second argument.
            EventBus.post(new BusEvent("back_to_feed", null));
        } else {
            CloseProvider closeProvider = new CloseProvider();
            closeProvider.setContextProvider(this.contextProvider);
            closeProvider.handle(bridgeParams, resultCallback, execContext);
        }
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }
}
