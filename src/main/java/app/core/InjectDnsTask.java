/*
 * A NetworkDelayedTask carrying a host, its address list and a source code. run() looks up the
 * manager's resolver only when the task executes, so a resolver set or cleared after construction
 * is what counts, and with no resolver the addresses are dropped.
 */
package app.core;

import java.util.List;

/** Hands addresses learned elsewhere (prefetch) for a host to the resolver, on the HTTPDNS I/O executor. */
public final class InjectDnsTask extends NetworkDelayedTask {
    public final HttpDnsManager manager;
    public final String host;
    public final List<String> ipList;
    public final int source;

    public InjectDnsTask(HttpDnsManager manager, String host, List<String> ipList, int source) {
        this.manager = manager;
        this.host = host;
        this.ipList = ipList;
        this.source = source;
    }

    @Override
    public final void run() {
        HttpDnsResolver resolver = this.manager.resolver;
        if (resolver != null) {
            resolver.inject(this.host, this.ipList);
        }
    }
}
