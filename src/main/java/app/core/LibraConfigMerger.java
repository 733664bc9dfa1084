/*
 * Parses a fresh copy of the cached config text and writes the diff into its data object, so the
 * stored text itself is not changed here; the DiffResult tells the caller which of the three
 * outcomes happened.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import kotlin.Pair;

/**
 * Merges a diff answer of the A/B common request (response mode 1) into the cached full config: the
 * answer's "data" members replace the cached ones. An empty diff or a missing cache gives no config.
 */
public final class LibraConfigMerger {
    public static Pair<JsonObject, DiffResult> merge(JsonObject response, int hashGroupAmount) {
        JsonObject diff = response.getAsJsonObject("data");
        if (diff == null || diff.size() == 0) {
            return new Pair<>(null, DiffResult.DIFF_SIZE_0);
        }
        String cached = LibraCachePrefs.getPrefs().getString("KEY_CURRENT_LIBRA_CONFIG", null);
        if (cached == null) {
            return new Pair<>(null, DiffResult.NO_CACHE);
        }
        JsonObject merged = JsonParser.parseString(cached).getAsJsonObject();
        JsonObject data = merged.getAsJsonObject("data");
        for (Map.Entry<String, JsonElement> member : diff.entrySet()) {
            // add replaces same-named members and appends new ones, so cached data {a:1,b:2} with
            // diff {b:3,c:4} gives {a:1,b:3,c:4}.
            data.add(member.getKey(), member.getValue());
        }
        return new Pair<>(merged, DiffResult.MERGED);
    }
}
