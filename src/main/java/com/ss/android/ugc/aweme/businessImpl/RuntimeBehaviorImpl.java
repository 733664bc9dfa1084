/*
 * Implements logPublish by forwarding the given string to BehaviorLogger under the behavior name
 * "publish".
 */
package com.ss.android.ugc.aweme.businessImpl;

import X.BehaviorLogger;

import com.ss.android.ugc.aweme.business.api.IRuntimeBehavior;

public final class RuntimeBehaviorImpl implements IRuntimeBehavior {
    @Override
    public final void logPublish(String str) {
        BehaviorLogger.INSTANCE.logBehavior("publish", str);
    }
}
