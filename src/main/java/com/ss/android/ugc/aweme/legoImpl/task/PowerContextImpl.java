package com.ss.android.ugc.aweme.legoImpl.task;

import app.layout.ApiConfig;

import android.app.Application;

import com.bytedance.ies.powerlist.IPowerContext;

public final class PowerContextImpl implements IPowerContext {
    @Override
    public Application getApplication() {
        return ApiConfig.application;
    }
}
