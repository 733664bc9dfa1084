/*
 * Mutable network setup that NetworkInitTask fills in and NetworkInitParams then reads; executor,
 * tncDepend and cronetDepend start null.
 */
package app.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class NetworkInitBuilder {
    public final Application application;
    public Executor executor;
    /**
     * Created once and never replaced; NetworkInitParams shares this same list rather than copying
     * it.
     */
    public final List<Interceptor> interceptors;
    public AppEnvironment tncDepend;
    public CronetDependency cronetDepend;
    public Function0<String> headerSupplier;
    public final DefaultZeroProvider threadConfig;
    public Function0<Boolean> debugSupplier;
    public Function0<Integer> intSupplier;

    public NetworkInitBuilder(Application application) {
        this.application = application;
        this.interceptors = new ArrayList<>();
        // Default suppliers; NetworkInitTask replaces the header, debug and int ones before it
        // builds the params.
        this.headerSupplier = new DefaultNullProvider();
        new DefaultTenProvider();
        DefaultZeroProvider p3 = new DefaultZeroProvider();
        this.threadConfig = p3;
        this.debugSupplier = new DefaultFalseProvider();
        this.intSupplier = new DefaultMinusOneProvider();
    }
}
