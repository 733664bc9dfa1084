/*
 * Supplies the scheme of the request URI as getScheme returns it. A null scheme passes through
 * with no default.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriSchemeSupplier extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriSchemeSupplier(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
    }

    @Override
    public final Object invoke() {
        return this.owner.uri.getScheme();
    }
}
