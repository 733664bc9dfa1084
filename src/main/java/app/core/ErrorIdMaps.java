/*
 * Static initialization runs in textual order: the block first builds a character set, then the
 * two lookup tables are filled. The errorIdMap keys are the issue types that TraceConfig lists
 * fields for under issues_pickup, apart from blank, and the channelMap keys match the web and lynx
 * checkpoint groups in that configuration. Each instance adds its own query parameter map.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Pair;

/**
 * Maps issue types to their error id keys and container names to container kinds.
 */
public final class ErrorIdMaps {

    // Builds a set of letters and URL symbols; the result is not kept.
    static {
        Set<Character> allowedChars = new LinkedHashSet<>();
        CollectionUtils.addAllTo(new CharSpan('a', 'z'), allowedChars);
        CollectionUtils.addAllTo(new CharSpan('A', 'Z'), allowedChars);
        String symbols = "_-./%?=:&@";
        Collection symbolSet;
        // Example: the ten symbols here take the last branch; an empty string would give
        // NoElements and a single character a singleton.
        if (symbols.length() == 0) {
            symbolSet = NoElements.INSTANCE;
        } else if (symbols.length() == 1) {
            symbolSet = Collections.singleton(symbols.charAt(0));
        } else {
            // Here min(10, 128) is 10; the 128 cap bounds the initial table size for long symbol
            // strings.
            int capacity = MapUtils.capacityFor(Math.min(symbols.length(), 128));
            LinkedHashSet<Character> set = new LinkedHashSet<>(capacity);
            for (int i = 0; i < symbols.length(); i++) {
                set.add(symbols.charAt(i));
            }
            symbolSet = set;
        }
        allowedChars.addAll(symbolSet);
        // Digits go into a set of their own, not into allowedChars.
        IterableUtils.toSet(new CharSpan('0', '9'));
    }

    /** Issue type to error id key. */
    public static final Map<String, String> errorIdMap = MapBuilders.mapOf(
        new Pair<>("nativeError", "native_error_ids"),
        new Pair<>("containerError", "container_error_ids"),
        new Pair<>("jsbError", "jsb_error_ids"),
        new Pair<>("res_loader_error_template", "res_template_error_ids"),
        new Pair<>("res_loader_error", "res_error_ids"),
        new Pair<>("fetchError", "fetch_error_ids"),
        new Pair<>("js_exception", "js_error_ids"),
        new Pair<>("static", "static_error_ids")
    );

    public static final Map<String, ContainerKind> channelMap = MapBuilders.mapOfPairs(
        new Pair<>("lynx", ContainerKind.Lynx),
        new Pair<>("web", ContainerKind.Web)
    );

    /**
     * Each name maps to a list, so repeated query parameters keep every value, in insertion order.
     */
    public final Map<String, List<String>> queryParams = new LinkedHashMap<>();

    public ErrorIdMaps() {
        new LinkedBlockingQueue<>();
        new LinkedBlockingQueue<>();
        new CountDownLatch(1);
    }
}
