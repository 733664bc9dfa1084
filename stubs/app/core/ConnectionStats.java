// Stand-in for the connection stats of TTNet's OkHttp fork (the fork is not published): one record per response the
// call received, in order.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ConnectionStats {
    public final List<RedirectStep> responses = new ArrayList<>();
}
