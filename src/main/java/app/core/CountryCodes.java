/*
 * A fixed list of four country codes, in the order US, CA, AU, BR.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CountryCodes {
    public static final List<String> countryCodes = CollectionsKt.listOf("US", "CA", "AU", "BR");
}
