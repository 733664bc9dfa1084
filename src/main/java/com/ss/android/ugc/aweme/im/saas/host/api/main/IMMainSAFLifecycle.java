/*
 * Single-method contract mapping one SafLifecycle to another, with DEFAULT re-exporting the
 * factory's default implementation.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.main;

import app.layout.SafLifecycle;
import app.layout.MainSafLifecycleFactory;

public interface IMMainSAFLifecycle {
    public static final MainSafLifecycleFactory DEFAULT = MainSafLifecycleFactory.DEFAULT;

    SafLifecycle wrapLifecycle(SafLifecycle safLifecycle);
}
