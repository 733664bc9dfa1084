/*
 * A stateless singleton. Every void method has an empty body, so calling it to enable, stop, reset
 * or clear changes nothing, and both value getters always return null.
 */
package X;

import android.content.Context;

import app.core.AppHolder;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

/**
 * The app's Lighten config out-service, registered under ILightenConfigOutService at start. Lighten
 * asks it for setting overrides (the app.core.LightenService* lambdas fall back to Lighten's own
 * default whenever it gives none); this app overrides none, and its context is the application.
 */
public final class LightenConfigOutServiceImpl implements ILightenConfigOutService {
    /**
     * There is one eagerly created shared instance. The class has no fields, so sharing it across
     * threads needs no locking.
     */
    public static final LightenConfigOutServiceImpl INSTANCE = new LightenConfigOutServiceImpl();

    /**
     * Like the other clear methods, reset, stop and enable, this is an empty body with no effect.
     */
    @Override
    public void clearB() {
    }

    @Override
    public void clearC() {
    }

    @Override
    public void clearD() {
    }

    @Override
    public void clearE() {
    }

    @Override
    public void clearF() {
    }

    @Override
    public void clearG() {
    }

    @Override
    public void clearH() {
    }

    @Override
    public void clearI() {
    }

    @Override
    public void enable() {
    }

    @Override
    public Context getContext() {
        // Read from AppHolder on every call, so it returns null until the application has been
        // stored there.
        return AppHolder.application;
    }

    @Override
    public void getZero() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void stop() {
    }

    /** No override: null, so the lambda's caller keeps Lighten's default list. */
    @Override
    public String[] getStringArray() {
        return null;
    }

    /** No override: null, so the lambda's caller keeps Lighten's default. */
    @Override
    public Object getValue() {
        return null;
    }
}
