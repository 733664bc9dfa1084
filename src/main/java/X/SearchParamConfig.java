/*
 * An immutable pairing of page names with a value supplier; both references are stored as given,
 * and the supplier is called only when someone reads the value.
 */
package X;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * A parameter the search pages get: the pages that take it and where its value comes from.
 */
public final class SearchParamConfig {
    public final List<String> pages;
    public final Function0<?> valueProvider;

    public SearchParamConfig(List<String> pages, Function0<?> valueProvider) {
        this.pages = pages;
        this.valueProvider = valueProvider;
    }
}
