/*
 * Fixes the setup read from a NetworkInitBuilder. The application, executor, interceptor list and
 * cronet dependency are copied out, and each of the four config holders keeps the builder itself.
 */
package app.core;

import android.app.Application;

import java.util.List;
import java.util.concurrent.Executor;

public final class NetworkInitParams {
    public final CronetDependency cronetDepend;
    public final Application application;
    public final ExecutorConfig threadConfig;
    public final Executor executor;
    public final CookieConfig cookieConfig;
    public final InterceptorConfig headerConfig;
    public final DependencyConfig dependencyConfig;
    public final List<Interceptor> interceptors;

    public NetworkInitParams(NetworkInitBuilder builder) {
        this.application = builder.application;
        Executor exec = builder.executor;
        // A null executor falls back to the shared ExecutorFactory.getExecutor().
        if (exec == null) {
            exec = ExecutorFactory.getExecutor();
        }
        this.executor = exec;
        // This is the builder's own list object, so interceptors added to the builder later show
        // up here too.
        this.interceptors = builder.interceptors;
        this.cronetDepend = builder.cronetDepend;
        // These holders read the builder's fields live, including tncDepend and the suppliers,
        // which are not copied.
        this.headerConfig = new InterceptorConfig(builder);
        this.threadConfig = new ExecutorConfig(builder);
        this.dependencyConfig = new DependencyConfig(builder);
        this.cookieConfig = new CookieConfig(builder);
    }
}
