/*
 * Function1 that formats one value of a header entry. It starts a builder with the entry's key and
 * passes the builder, the separator and the value to StringJoinUtils.appendPair.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HeaderEntryFormatter extends Lambda implements Function1 {
    public final Map.Entry<String, List<String>> entry;
    public final String separator;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return StringJoinUtils.appendPair(new StringBuilder().append(entry.getKey()), separator, (String) value);
    }

    public HeaderEntryFormatter(Map.Entry<String, ? extends List<String>> entry, String separator) {
        super(1);
        // This double cast changes only the generic type of the entry; it is unchecked and is not
        // tested at runtime.
        this.entry = (Map.Entry<String, List<String>>) (Map.Entry) entry;
        this.separator = separator;
    }


}
