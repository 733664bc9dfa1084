/*
 * A network event listener that appends address lists into a list the caller supplies and keeps,
 * so the results outlive the call. DNS resolution and failed connects both add to that same list.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Gathers the IP lists from both DNS-resolved and connect-failed events into one list.
 */
public final class ResolvedAddressCollector extends NetworkEventListener {
    public final List<String> dnsChain;

    public ResolvedAddressCollector(List<String> dnsChain) {
        super();
        this.dnsChain = dnsChain;
    }

    @Override
    public final void onDnsResolved(Call call, Request request, List<String> redirectUrls, QuicResult executeStatus) {
        // Null lists are skipped. Entries are appended in callback order and duplicates are kept.
        if (redirectUrls == null) return;
        // Example: DNS reports [a, b], then a failed connect reports [b], and the list ends as [a,
        // b, b].
        dnsChain.addAll(redirectUrls);
    }

    @Override
    public final void onConnectFailed(Call call, Request request, IOException failure, List<String> redirectUrls, boolean reachedThroughRace, QuicResult executeStatus) {
        if (redirectUrls == null) return;
        dnsChain.addAll(redirectUrls);
    }
}
