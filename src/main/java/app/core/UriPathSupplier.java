/*
 * Supplies the request URI's path, returning the empty string instead of null when the URI has no
 * path, so the result is never null.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriPathSupplier extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriPathSupplier(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
    }

    @Override
    public final Object invoke() {
        String path = this.owner.uri.getPath();
        return path == null ? "" : path;
    }
}
