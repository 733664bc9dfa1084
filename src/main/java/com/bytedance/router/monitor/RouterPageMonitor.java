/*
 * Holds the process-wide page monitor state: a lazily built configuration and the page event
 * dispatcher that lifecycle hooks and instrumented calls send their events to. initConfig stores a
 * supplier, and the first getDispatcher call invokes it once under a lock. A real
 * RouterPageEventDispatcher is created only when the config exists and is enabled; otherwise
 * callers get the shared empty dispatcher. RouterPageConfig bundles the enable flag, event
 * reporter, node host and debug flag as a value type.
 */
package com.bytedance.router.monitor;

import X.ArrayUtils;

import android.app.Activity;

import com.bytedance.router.monitor.page.IRouterPageEventDispatcher;
import com.bytedance.router.monitor.page.PageRouterHandlerKt;
import com.bytedance.router.monitor.page.RouterPageEventDispatcher;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class RouterPageMonitor {
    public static final RouterPageMonitor INSTANCE;
    public static volatile RouterPageConfig routerPageConfig;
    public static volatile IRouterPageEventDispatcher routerPageEventDispatcher;
    /**
     * Set to true after the first initialization attempt whether or not it produced a config;
     * nothing in this class resets it, so the supplier is invoked at most once.
     */
    public static volatile boolean sInit;
    public static Function0<RouterPageConfig> routerConfigGetter;

    public interface IEventReport {
        void onEvent(String eventName, JSONObject params);
    }

    public interface IRouterNodeHost {
        boolean shouldSkipRouteActivityNode(Activity activity);
    }

    static {
        INSTANCE = new RouterPageMonitor();
    }

    /**
     * Double-checked locking: the volatile sInit read skips the lock once setup is done, and the
     * second check inside the lock stops two racing threads from both calling the supplier.
     * Because sInit becomes true even when no supplier was registered, initConfig must run before
     * the first getDispatcher call; a later initConfig does not change the dispatcher.
     */
    private final void ensureInit() {
        if (!sInit) {
            synchronized (this) {
                if (!sInit) {
                    Function0<RouterPageConfig> getter = routerConfigGetter;
                    routerPageConfig = getter != null ? getter.invoke() : null;
                    RouterPageConfig config = INSTANCE.routerPageConfig;
                    if (config != null && config.getEnable()) {
                        routerPageEventDispatcher = new RouterPageEventDispatcher();
                    }
                    sInit = true;
                }
            }
        }
    }

    public final IRouterPageEventDispatcher getDispatcher() {
        ensureInit();
        IRouterPageEventDispatcher dispatcher = routerPageEventDispatcher;
        // With a null or disabled config the dispatcher field stays null, so every event goes to
        // emptyDispatcher.
        return dispatcher == null ? PageRouterHandlerKt.emptyDispatcher : dispatcher;
    }

    public final RouterPageConfig getRouterPageConfig$monitor_release() {
        return routerPageConfig;
    }

    public final void initConfig(Function0<RouterPageConfig> configGetter) {
        routerConfigGetter = configGetter;
    }

    /**
     * Replaces the config without re-running initialization, so it neither creates nor removes the
     * dispatcher.
     */
    public final void setRouterPageConfig$monitor_release(RouterPageConfig config) {
        routerPageConfig = config;
    }

    public static final class RouterPageConfig {
        public final boolean debugMode;
        public final boolean enable;
        public final IEventReport reporter;
        public final IRouterNodeHost routerNodeHost;

        public RouterPageConfig(boolean enable, IEventReport reporter, IRouterNodeHost routerNodeHost, boolean debugMode) {
            this.enable = enable;
            this.reporter = reporter;
            this.routerNodeHost = routerNodeHost;
            this.debugMode = debugMode;
        }

        /**
         * The four fields in constructor order; this array drives equals, hashCode and toString,
         * so a new field must be added here to take part in them.
         */
        private Object[] getObjects() {
            return new Object[]{Boolean.valueOf(this.enable), this.reporter, this.routerNodeHost, Boolean.valueOf(this.debugMode)};
        }

        public final boolean component1() {
            return this.enable;
        }

        public final IEventReport component2() {
            return this.reporter;
        }

        public final IRouterNodeHost component3() {
            return this.routerNodeHost;
        }

        public final boolean component4() {
            return this.debugMode;
        }

        public final RouterPageConfig copy(boolean enable, IEventReport reporter, IRouterNodeHost routerNodeHost, boolean debugMode) {
            return new RouterPageConfig(enable, reporter, routerNodeHost, debugMode);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RouterPageConfig)) {
                return false;
            }
            return ArrayUtils.arrayEquals(((RouterPageConfig) obj).getObjects(), getObjects());
        }

        public final boolean getDebugMode() {
            return this.debugMode;
        }

        public final boolean getEnable() {
            return this.enable;
        }

        public final IEventReport getReporter() {
            return this.reporter;
        }

        public final IRouterNodeHost getRouterNodeHost() {
            return this.routerNodeHost;
        }

        public int hashCode() {
            // Objects.hash receives the array as its varargs list, so the result equals
            // Arrays.hashCode of the four fields.
            return Objects.hash(getObjects());
        }

        public String toString() {
            return ArrayUtils.format("RouterPageMonitor$RouterPageConfig:%s,%s,%s,%s", getObjects());
        }
    }
}
