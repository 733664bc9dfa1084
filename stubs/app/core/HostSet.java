// Stand-in for the host set the lite-QUIC client holder keeps (TTNet's QUIC client is not published): the hosts it
// has recorded.
package app.core;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public final class HostSet {
    public final Set<String> hosts = new ConcurrentSkipListSet<>();
}
