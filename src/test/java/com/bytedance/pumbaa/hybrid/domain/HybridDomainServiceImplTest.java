/*
 * Checks how the hybrid domain service classifies URLs. A URL is untrusted when its host is
 * neither a configured domain nor a subdomain of one. It is internal when its host is under an
 * inner domain, is localhost, or is a literal IP.
 */
package com.bytedance.pumbaa.hybrid.domain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HybridDomainServiceImplTest {

    @Test
    public void urlsOutsideTheTrustedDomainsAreUntrusted() {
        IHybridDomainService service = new HybridDomainServiceImpl();
        service.setDomains(Collections.singletonList("tiktok.com"));
        assertFalse(service.isUntrustedUrl("https://www.tiktok.com/a"));
        assertFalse(service.isUntrustedUrl("https://tiktok.com"));
        // nottiktok.com ends with the domain's text but is not a subdomain, so it is untrusted.
        assertTrue(service.isUntrustedUrl("https://nottiktok.com/a"));
        // The domain appearing only in the query does not count; the host alone decides.
        assertTrue(service.isUntrustedUrl("https://evil.example/?u=tiktok.com"));
        // An empty URL is not reported as untrusted.
        assertFalse(service.isUntrustedUrl(""));
    }

    @Test
    public void innerDomainsLocalhostAndLiteralIpsAreInternal() {
        IHybridDomainService service = new HybridDomainServiceImpl();
        service.setInnerDomains(Collections.singletonList("byted.org"));
        assertTrue(service.isInternalUrl("https://api.byted.org/x"));
        assertTrue(service.isInternalUrl("http://localhost:8080/"));
        assertTrue(service.isInternalUrl("http://10.0.0.1/"));
        assertFalse(service.isInternalUrl("https://example.org/"));
        // A null URL is reported as not internal rather than throwing.
        assertFalse(service.isInternalUrl(null));
    }
}
