/*
 * A coroutine body in Function2 form. invoke runs the attribution start with the config's tracker,
 * always passing firstLaunch as true, and returns Unit at once because nothing in it suspends. The
 * constructor keeps the listener, application, channel and config for invoke; the completion
 * continuation is accepted but not stored.
 */
package X;

import android.app.Application;

import app.core.PreinstallAttributionConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * First-launch attribution start, run on the IO dispatcher with the pre-install config.
 */
public final class AppsFlyerInitTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final AppsFlyerEventListener listener;
    public final Application application;
    public final String channel;
    public final PreinstallAttributionConfig config;

    public AppsFlyerInitTask(AppsFlyerEventListener listener, Application application, String channel, PreinstallAttributionConfig config, Continuation<? super Unit> completion) {
        this.listener = listener;
        this.application = application;
        this.channel = channel;
        this.config = config;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // Reads config.source.tracker, so a null config or source throws NullPointerException
        // here.
        AppsFlyerHelper.initAppsFlyer(application, config.source.tracker, true);
        return Unit.INSTANCE;
    }
}
