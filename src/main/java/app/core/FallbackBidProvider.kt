/*
 * Finds a bid for a URL from the FallbackBid config, off the main thread only. On first use it
 * parses the config into allowed query names, per-engine contains lists and a trie, marking itself
 * initialized even if parsing fails. Each lookup turns the URL into a cache key, then tries the
 * cache, then a walk of the trie over host, path and allowed query values, then the contains
 * lists. Any bid found is cached, and non-empty bids are reported to MonitorReporter2.
 */
package app.core

import android.net.Uri
import android.os.Looper
import org.json.JSONObject

object FallbackBidProvider : BidProvider("fallback_bid") {

    var initialized = false
    var isEnabled = false
    val allowQueries = mutableListOf<String>()
    /**
     * Filled once by getBid and only read afterwards; trie nodes may carry sub_trie, backtracing
     * and bid entries.
     */
    var trie: Map<String, Any?> = mutableMapOf()
    var webContains: List<Any?> = mutableListOf()
    var lynxContains: List<Any?> = mutableListOf()

    /**
     * Scans every item and lets the last match decide: an item matches when each of its identifies
     * strings occurs in formatUrl, so an empty list matches anything, and an item without an
     * identifies list always matches.
     */
    fun matchBidFromList(formatUrl: String, list: List<Any?>): String? {
        var bid: String? = null
        list.forEach { item ->
            val node = item as Map<String, Any?>
            val identifies = node["identifies"]
            if (identifies is List<*>) {
                var matched = true
                identifies.forEach { id ->
                    matched = id is String && formatUrl.contains(id) && matched
                }
                if (matched) {
                    bid = node["bid"] as? String
                }
            } else {
                bid = node["bid"] as? String
            }
        }
        return bid
    }

    override fun getBid(urls: List<String>, engine: BidEngine, isSync: Boolean): BidResult {
        // Main-thread calls and a disabled flag both get BidProvider.EMPTY before any parsing.
        if (!ConfigKey.FallbackBid.isEnabled || Looper.myLooper() == Looper.getMainLooper()) {
            return BidProvider.EMPTY
        }

        val configJson = ConfigKey.FallbackBid.config

        if (!initialized) {
            try {
                isEnabled = configJson.optInt("enable", 0) == 1
                val queries = configJson.optJSONArray("allow_queries")
                for (i in 0 until queries.length()) {
                    allowQueries.add(queries.optString(i))
                }
                val contains = configJson.optJSONObject("contains")
                webContains = ConfigProvider.toList(contains.optJSONArray("web"))
                lynxContains = ConfigProvider.toList(contains.optJSONArray("lynx"))
                trie = ConfigProvider.toMap(configJson.optJSONObject("trie"))
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            } finally {
                // Set in finally, so a failing config is not parsed again; fields assigned before
                // the failure keep their values.
                initialized = true
            }
        }

        // Only the first URL is used, so urls must not be empty.
        val formatUrl = urls[0]
        if (!isEnabled || formatUrl.isEmpty()) {
            return BidProvider.EMPTY
        }

        val start = System.currentTimeMillis()
        val uri = Uri.parse(formatUrl)
        // The cache key keeps only allowed query parameters and an empty scheme, so http and https
        // forms of a URL with the same allowed parameters share one entry.
        val encodedUrl = uri.buildUpon()
            .clearQuery()
            .apply {
                uri.queryParameterNames.forEach { name ->
                    if (allowQueries.contains(name)) {
                        appendQueryParameter(name, uri.getQueryParameter(name))
                    }
                }
            }
            .scheme("")
            .build()
            .toString()

        val foundBid = getCachedBid(encodedUrl)
        var bid: String? = foundBid
        var type = -1

        if (foundBid == null) {
            val parsedUri = Uri.parse(formatUrl)
            // Segments are the host split on dots, then the path split on slashes, then allowed
            // query values in allowQueries order; host a.b with path /c gives a, b, an empty
            // string, c.
            val segments = mutableListOf<String>()

            (parsedUri.host ?: "").also { host ->
                if (host.isNotEmpty()) segments.addAll(host.split("."))
            }
            (parsedUri.path ?: "").also { path ->
                if (path.isNotEmpty()) segments.addAll(path.split("/"))
            }

            val queryMap = parsedUri.query?.let {
                it.split("&").mapNotNull { param ->
                    val parts = param.split("=")
                    // Parameters without exactly one = are dropped, so a=1=2 or a bare flag never
                    // adds a segment.
                    if (parts.size == 2) parts[0] to parts[1] else null
                }.toMap()
            } ?: emptyMap()

            if (!queryMap.isNullOrEmpty()) {
                allowQueries.forEach { key ->
                    val value = queryMap[key]
                    if (value != null && value.isNotEmpty()) {
                        segments.add(value)
                    }
                }
            }

            val prefixes = ListUtils4.prefixes(segments)
            var currentTrie = trie
            var backtracing = false
            var tempBid: String? = null

            // Each entry from ListUtils4.prefixes is looked up in the current trie level; a hit
            // descends into its non-empty sub_trie, while a miss keeps the level unless the last
            // hit was a backtracing node, in which case the root is tried.
            prefixes.forEach { prefix ->
                val foundNode = currentTrie[prefix]
                val node = when {
                    foundNode is MutableMap<*, *> && foundNode.isNotEmpty() -> foundNode as Map<String, Any?>
                    // On a miss after a backtracing node, retry from the root of the trie
                    backtracing -> {
                        val backtracingNode = trie[prefix]
                        if (backtracingNode is MutableMap<*, *> && backtracingNode.isNotEmpty()) {
                            currentTrie = trie
                            backtracingNode as Map<String, Any?>
                        } else null
                    }
                    else -> null
                }

                node?.let { n ->
                    val subTrie = n["sub_trie"]
                    if (subTrie != null && (subTrie as? MutableMap<*, *>)?.isNotEmpty() == true) {
                        currentTrie = subTrie as Map<String, Any?>
                    }
                    // Updated only on a hit, so the flag carries over consecutive misses.
                    backtracing = (n["backtracing"] == 1)
                    val b = n["bid"]
                    if (b is String && b.isNotEmpty()) {
                        // A later hit with a non-empty bid overrides an earlier one.
                        tempBid = b
                    }
                }
            }

            if (tempBid != null) {
                // type tells the report where the bid came from: 1 for the trie, 2 for a contains
                // list, -1 for a cache hit or no bid.
                type = 1
                bid = tempBid
            }
        }

        if (bid.isNullOrEmpty()) {
            type = -1
            val found = when (engine) {
                BidEngine.WEB -> matchBidFromList(encodedUrl, webContains)
                BidEngine.LYNX -> matchBidFromList(encodedUrl, lynxContains)
                else -> {
                    val combined = mutableListOf<Any?>()
                    if (webContains.isNotEmpty()) combined.addAll(webContains)
                    if (lynxContains.isNotEmpty()) combined.addAll(lynxContains)
                    matchBidFromList(encodedUrl, combined)
                }
            }
            if (found != null) {
                type = 2
            }
            bid = found
        }

        var reportedBid = ""
        if (bid != null) {
            putCachedBid(encodedUrl, bid)
            reportedBid = bid
        }

        val duration = System.currentTimeMillis() - start
        val hitCache = foundBid != null

        // hit_cache is true only when the bid came from the cache.
        if (reportedBid.isNotEmpty()) {
            val payload = mapOf<String, Any?>(
                "initialized" to initialized,
                "format_url" to encodedUrl,
                "bid" to reportedBid,
                "cost" to duration,
                "engine" to engine.engineName,
                "hit_cache" to hitCache.toString(),
                "type" to type.toString()
            )
            MonitorReporter2.report("bd_hybrid_monitor_fallback_bid_hit", JSONObject(payload))
        }

        return if (bid.isNullOrEmpty()) {
            BidProvider.EMPTY
        } else {
            BidResult(bid, name)
        }
    }
}
