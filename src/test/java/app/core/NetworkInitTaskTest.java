/*
 * Checks that NetworkInitTask's first run sets up TTNetInit with TtnetDependImpl, the API
 * interceptors and the OkHttp client hook, and that a second run only swaps in fresh init params.
 */
package app.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttnet.TTNetInit;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkInitTaskTest {
    @Test
    public void startInitsTtnetOnceAndLaterRunsOnlyReplaceTheParams() {
        AppContextManager.application = RuntimeEnvironment.getApplication();
        // First run on the Robolectric application; the static fields read below record what it
        // did.
        new NetworkInitTask().run();

        assertTrue(NetworkInitializer.ttnetInitialized);
        assertTrue(TTNetInit.isInitialized());
        assertSame(TtnetDependImpl.instance, TTNetInit.getTTNetDepend());
        // The geo-blocking interceptor is among those the API client factory applies.
        assertTrue(ApiClientFactory.interceptors.contains(GeoBlockingInterceptor.INSTANCE));
        // The start installs the OkHttp client-builder hook on TTNet's client holder.
        assertSame(Network$setOkHttpClientBuilderHook$1.L, ClientHolder.clientCustomizer);

        // The params and the dependency from the first run are kept for comparison: the second run
        // must give a new params object but the same dependency.
        NetworkInitParams first = NetworkInitializer.sandboxService;
        TtnetDependency dependency = TtnetConfig.dependency;
        new NetworkInitTask().run();
        // A later run only stores its params: TTNet is not set up again.
        assertTrue(first != NetworkInitializer.sandboxService);
        assertSame(dependency, TtnetConfig.dependency);
    }
}
