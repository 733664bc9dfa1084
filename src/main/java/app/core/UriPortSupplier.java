/*
 * Supplies the request URI's port as an Integer. When getPort returns -1, which marks a URI with
 * no explicit port, the result is null.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriPortSupplier extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriPortSupplier(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
    }

    @Override
    public final Object invoke() {
        int port = this.owner.uri.getPort();
        if (port == -1) {
            return null;
        }
        return Integer.valueOf(port);
    }
}
