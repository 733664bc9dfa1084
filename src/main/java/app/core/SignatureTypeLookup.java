/*
 * Maps a name to its SignatureType by a linear, case-insensitive scan over SignatureType.values().
 */
package app.core;

import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

public final class SignatureTypeLookup {
    /**
     * Returns the first SignatureType whose value matches name. Throws NoSuchElementException when
     * none matches.
     */
    public final SignatureType findByName(String name) {
        Object next;
        SignatureType[] values = SignatureType.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // An enum with no constants reaches this throw on the first pass.
                throw new NoSuchElementException("");
            }
            next = values[i];
            // Passing true makes the comparison ignore case, so "abc" matches a value "ABC". The
            // first match in declaration order is returned.
            if (StringsKt.equals(((SignatureType) next).value, name, true)) {
                break;
            }
            i++;
        }
        return (SignatureType) next;
    }

}
