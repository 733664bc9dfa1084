/*
 * Always returns the fixed key Foryou, so every caller resolves the same page store.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/**
 * The For You page's key for its current-aweme ability (AwemeProviderImpl reads the page store of
 * this key): "Foryou", the store its feed fills.
 */
public final class FypEventHandler implements Function0<String> {
    @Override
    public final String invoke() {
        return "Foryou";
    }
}
