/*
 * Joins a string list using a comma separator, and turns a string back into a list using a
 * one-element comma delimiter array; empty input on either side yields an empty result.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.u;

public final class StringListConverter {

    public final String join(List<String> data) {
        String listInString;
        if (!data.isEmpty()) {
            listInString = ListUtils4.joinToString(data, ",", null, null, 0, null, null, 62);
            // Falls back to an empty string if the joiner returns null.
            return listInString != null ? listInString : "";
        }
        return "";
    }

    public final List<String> split(String data) {
        List<String> lpp;
        if (data.length() > 0) {
            String[] vpp = new String[]{","};
            // A non-null result is copied into a new ArrayList whose capacity comes from
            // collectionSizeOrDefault.
            List<String> parts = u.LIILZZLLZ(data, vpp, 0, 6);
            if (parts != null) {
                int capacity = IterableUtils.collectionSizeOrDefault(parts, 10);
                lpp = new ArrayList<>(capacity);
                Iterator<String> iterator = parts.iterator();
                while (iterator.hasNext()) {
                    String o = iterator.next();
                    lpp.add(o);
                }
                return lpp;

            }
        }
        // Reached for empty data or a null parts result, and returns the shared empty list
        // instance.
        return (List) EmptyStringList.INSTANCE;
    }

}
