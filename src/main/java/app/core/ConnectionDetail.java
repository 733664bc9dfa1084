/*
 * Extends RequestDetail with a growable list of QuicRequestStats and a retry count.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionDetail extends RequestDetail {
    public final List<QuicRequestStats> certs = new ArrayList();
    public int retryCount;
}
