/*
 * Drives ThirdWebRouterServiceImpl through a RouterGov whose one handler records every
 * RouteContext it gets. The handler blocks only when the parsed event is marked isInner. The
 * service turns a SecurityEventRequest's params into a RouteContext, hands it to the router's
 * handlers and returns the handler's block result, or null when no handler decides. The tests
 * check the parsed fields, and check that an unparseable request still reaches the handlers with a
 * null event.
 */
package com.bytedance.pumbaa.hybrid.governance.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.GovEvent;
import X.RouteContext;
import X.RouterGov;
import X.RouterType;
import X.RuleResult;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThirdWebRouterServiceImplTest {

    /**
     * The handler fills this in call order, so seen.get(0) is the context of the first route
     * dispatched.
     */
    private final List<RouteContext> seen = new ArrayList<>();
    private final SecurityEventResult block = new SecurityEventResult(true, Collections.emptyMap());

    private RouterGov routerBlockingThirdParty() {
        RouterGov router = new RouterGov(null);
        router.addHandler(new GovEvent() {
            @Override
            public Object handle(Object event) {
                RouteContext context = (RouteContext) event;
                seen.add(context);
                // A null event, from a request that could not be parsed, falls through to null,
                // which means no decision.
                return context.event != null && context.event.isInner ? new RuleResult(block) : null;
            }
        });
        router.start();
        return router;
    }

    private static SecurityEventRequest route(String url, RouterType runtime) {
        SecurityEventRequest request = new SecurityEventRequest();
        request.params.put("URL", url);
        // The runtime is sent as the enum's ordinal, not as its name.
        request.params.put("web_runtime", runtime.ordinal());
        request.params.put("dataflowId", 7);
        return request;
    }

    @Test
    public void customTabRouteIsBuiltAndDecidedByTheHandlers() {
        ThirdWebRouterServiceImpl service = new ThirdWebRouterServiceImpl(routerBlockingThirdParty());

        // The URL is on an outside host, yet this CCT route comes out with isInner true, so the
        // handler blocks it.
        SecurityEventResult result = service.handleWillWebRouterWithEvent(route("https://other.example/x", RouterType.CCT));

        // The service returns the handler's own result object, not a copy.
        assertSame(block, result);
        RouteContext context = seen.get(0);
        assertEquals("https://other.example/x", context.event.url);
        assertEquals(7, context.event.dataflowId);
        assertTrue(context.event.isInner);
    }

    @Test
    public void routeThatCannotBeParsedIsStillDispatchedWithoutEvent() {
        ThirdWebRouterServiceImpl service = new ThirdWebRouterServiceImpl(routerBlockingThirdParty());
        SecurityEventRequest request = new SecurityEventRequest();
        request.params.put("URL", "https://other.example/x");

        // With no web_runtime or dataflowId the request yields no event. The handler is still
        // called exactly once, returns null, and the service passes that null back.
        assertNull(service.handleWillWebRouterWithEvent(request));
        assertEquals(1, seen.size());
        assertNull(seen.get(0).event);
    }
}
