/*
 * select answers every URI, including null, with a one-element immutable list holding NO_PROXY.
 * connectFailed ignores failures because there is no other proxy to fall back to.
 */
package app.core;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** The proxy selector used when the platform has none: every URI goes direct. */
public final class DirectProxySelector extends ProxySelector {
    @Override
    public final List<Proxy> select(URI uri) {
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException failure) {
    }
}
