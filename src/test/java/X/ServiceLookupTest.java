/*
 * Covers the three ways ServiceRegistry answers a lookup: a known implementation built once, a
 * supplier registered at run time, and a proxy of zero values for an interface with neither.
 */
package X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.IDeeplinkService;
import com.ss.android.ugc.aweme.deeplink.DeeplinkServiceImpl;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceLookupTest {
    /**
     * Unbound is never registered, so its lookup must give a dynamic proxy that returns 0, false
     * and null.
     */
    interface Unbound {
        int count();

        boolean ready();

        String name();
    }

    interface Registered {
        String name();
    }

    @Test
    public void registryBuildsTheImplementationOnce() {
        IDeeplinkService service = ServiceRegistry.getService(IDeeplinkService.class, false);
        assertTrue(service instanceof DeeplinkServiceImpl);
        // The second lookup gives the same instance, which shows the implementation is built only
        // once.
        assertSame(service, ServiceRegistry.getService(IDeeplinkService.class, false));
    }

    @Test
    public void registeredRefWinsAndUnboundInterfaceGetsZeroValues() {
        Registered registered = () -> "registered";
        // The registered supplier's object is returned as it is, and not wrapped in a proxy.
        ServiceRegistry.register(Registered.class, () -> registered);
        assertSame(registered, ServiceRegistry.getService(Registered.class, false));

        Unbound unbound = ServiceRegistry.getService(Unbound.class, false);
        assertTrue(Proxy.isProxyClass(unbound.getClass()));
        assertEquals(0, unbound.count());
        assertFalse(unbound.ready());
        assertNull(unbound.name());
    }
}
