package X;

import com.bytedance.router.RouteManager;
import com.bytedance.router.SmartRouter;
import com.bytedance.router.interceptor.IInterceptor;

/**
 * The app's face of SmartRouter: the route table a page is registered in under its "//host/path" (opened by any
 * scheme, e.g. aweme://main), and the route interceptors, asked in the order they were added.
 */
public final class RouterRegistry {
    public static final RouterRegistry INSTANCE = new RouterRegistry();

    private RouterRegistry() {
    }

    public void register(Class<?> page, String path) {
        RouteManager.SingleBuilder.sInstance.addRoute(path, page.getName());
    }

    public static void addInterceptor(IInterceptor interceptor) {
        SmartRouter.addInterceptor(interceptor);
    }
}
