package app.core;

import com.google.gson.i;
import com.google.gson.l;
import com.google.gson.o;

public final class JsonStringReader {
    public static final String getString(String key, l json) {
        i element = json.LIIL(key);
        // A missing key or an element that is not an o yields null.
        if (element == null || !(element instanceof o)) {
            return null;
        }
        return element.LIIII();
    }
}
