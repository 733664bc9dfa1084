package app.core;

import kotlin.jvm.functions.Function2;

public final class ContextNameJoiner implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        // Worked example: the first element gets no separator, so "" then "a" gives "a", and "b"
        // gives "a, b".
        if (str.length() != 0) {
            return str + ", " + obj2;
        }
        return obj2.toString();
    }
}
