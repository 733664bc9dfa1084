/*
 * Supplies the powerlist IPowerContext with the Application stored in AppContextManager. The field
 * is read on each call, so the result is whatever it holds at that moment, null included.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import app.core.AppContextManager;

import android.app.Application;

import com.bytedance.ies.powerlist.IPowerContext;

public final class PowerContextImpl implements IPowerContext {
    @Override
    public Application getApplication() {
        return AppContextManager.application;
    }
}
