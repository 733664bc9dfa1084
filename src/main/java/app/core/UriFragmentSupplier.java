/*
 * Supplies the fragment of the request URI. An absent fragment is mapped to the empty string, so
 * the result is never null.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriFragmentSupplier extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriFragmentSupplier(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
    }

    @Override
    public final Object invoke() {
        String fragment = this.owner.uri.getFragment();
        return fragment == null ? "" : fragment;
    }
}
