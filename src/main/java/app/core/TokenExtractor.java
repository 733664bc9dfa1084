package app.core;

import java.util.List;

/** Extracts strings from a given event sink. */
public interface TokenExtractor {
    /** Extracts strings from an [EventSink5]. */
    List<String> extract(EventSink5 sink);
}
