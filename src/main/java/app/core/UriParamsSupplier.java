/*
 * Passes the request's lazily computed parameters map to CookieParser.parseCookies and returns the
 * result. Parsing is repeated on every call.
 */
package app.core;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriParamsSupplier extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriParamsSupplier(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
    }

    @Override
    public final Object invoke() {
        return CookieParser.parseCookies((Map) this.owner.parameters.getValue());
    }
}
