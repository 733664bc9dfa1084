package app.core;

import java.util.List;

/** Extracts strings from a given event sink. */
public interface TokenExtractor {
    /** Extracts strings from an [ValueReader]. */
    List<String> extract(ValueReader sink);
}
