package com.bytedance.hybrid.spark.roma.internal

import android.net.Uri
import com.bytedance.hybrid.spark.roma.IRomaAbility
import com.bytedance.hybrid.spark.roma.SparkPageSampleRatioConfig
import com.bytedance.hybrid.spark.roma.config.ShortLinkConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import common.DraftAware
import common.DraftConfigMap
import common.JsonNodeConverter
import common.JsonParser
import common.ListIterable
import common.ListUtils
import common.MatchResult
import common.MatchStatus
import common.PageSession
import common.PathBuilder
import common.PrefixSortComparator
import common.RomaConfigHolder
import common.RomaLogger
import common.RomaRouter
import common.RouteRequest
import common.ShortLinkResolver
import common.TemplateCompiler
import common.UriUtils
import java.util.ArrayList
import java.util.Stack
import org.json.JSONObject

class RomaAbilityImpl : IRomaAbility, IRomaInternalAbility {
    companion object {
        @JvmStatic
        fun isSparkPageUrl(uri: String): Boolean {
            if (!RomaConfigHolder.get().enable)
                return false
            if (!uri.startsWith("spark_page"))
                return false
            val parsed = UriUtils.parse(uri)
            if (!parsed.isHierarchical)
                return false
            if (parsed.getQueryParameter("spark_page")
                    .isNullOrBlank()
            )
                return false
            return parsed.getQueryParameter("spark_page_session").isNullOrBlank()
        }
    }

    override fun getPageSession(uri: String): PageSession? {
        val cached = RomaRouter.sessionCache[uri]
        if (cached != null)
            return cached
        var keyIndex = uri.indexOf("spark_page_session")
        if (keyIndex == -1)
            return null
        val queryEnd = uri.indexOf('&', startIndex = keyIndex)
        if (queryEnd == -1)
            return null
        return RomaRouter.sessionCache[uri.substring(0, queryEnd)]
    }

    override fun matchRoute(route: RouteRequest): MatchResult {
        if (!RomaConfigHolder.get().enableSchemeMatch)
            return MatchResult(MatchStatus.NO_MATCHED_NAME)

        fun getMatched(route: RouteRequest): Pair<String, String> {
            RomaConfigHolder.routeResultCache[route.key]?.let {
                return route.key to it
            }

            val routeTable = RomaConfigHolder.getRouteTable()
            var node: JsonObject = routeTable
            val group = route.group
            val methodName = route.name

            if (methodName.isEmpty() && group.isEmpty()) {
                return "" to ""
            }

            // Walk the name segments directly; "!!" marks the value of a complete path
            val segments = methodName.split('.').filter { it.isNotEmpty() }
            var walked = true
            for (seg in segments) {
                val child = node[seg]
                if (child == null) {
                    walked = false
                    break
                }
                node = JsonNodeConverter.toJsonObject(child)
            }
            if (walked) {
                (node["!!"] as? JsonPrimitive)?.asString?.let {
                    return methodName to it
                }
            }

            // "$$" separates the name segments from the group segments
            val groupSegments = ListIterable(group.split('/')).filter { it.isNotEmpty() }
            var prefix: List<String> = segments
            if (group.isNotEmpty()) {
                prefix = ListUtils.plus(prefix, ListUtils.prepend("$$", groupSegments))
            }

            if (prefix.isEmpty()) {
                return "" to ""
            }

            val stack = Stack<Pair<JsonObject, Int>>()
            stack.push(routeTable to 0)
            val buf = PathBuilder(prefix.size)
            var level = -1
            while (!stack.isEmpty()) {
                val (curNode, curLevel) = stack.pop()
                if (curLevel <= level) {
                    // Backtracking to a sibling: discard the segment of the branch just left
                    val slots = buf.slots
                    val slot = slots[curLevel - 1]
                    if (slot is Stack<*>) {
                        slot.pop()
                    } else {
                        slots[curLevel - 1] = null
                    }
                }
                if (curLevel == prefix.size) {
                    (curNode["!!"] as? JsonPrimitive)?.asString?.let { result ->
                        val builder = StringBuilder()
                        val slots = buf.slots
                        val parts = ArrayList<String>(slots.size)
                        var dotted = false
                        for (slot in slots) {
                            val part: String = slot as? String ?: (slot as Stack<*>).peek() as String
                            if (part == "$$") {
                                dotted = true
                            }
                            parts.add(part)
                        }
                        // Segments before "$$" are joined with '.', the rest with '/'
                        for (part in parts) {
                            if (part == "$$") {
                                if (builder.isNotEmpty()) {
                                    builder.replace(builder.length - 1, builder.length, "/")
                                }
                                dotted = false
                                continue
                            }
                            if (dotted) {
                                builder.append(part)
                                builder.append('.')
                                continue
                            }
                            if (!builder.endsWith('/')) {
                                builder.append('/')
                            }
                            builder.append(part)
                        }
                        return builder.toString() to result
                    }
                } else {
                    val seg = prefix[curLevel]

                    // "*" holds prefix wildcards; "!!" inside it matches any segment
                    curNode["*"]?.let { anyNode ->
                        if (anyNode is JsonObject) {
                            val wildcards = anyNode.asJsonObject
                            for (key in ListUtils.sortedWith(wildcards.keySet(), PrefixSortComparator())) {
                                if (key != "!!" && !seg.startsWith(key)) {
                                    continue
                                }
                                stack.push(JsonNodeConverter.toJsonObject(wildcards[key]) to curLevel + 1)
                                if (key != "!!") {
                                    buf.set(curLevel, "*$key")
                                } else {
                                    buf.set(curLevel, "*")
                                }
                            }
                        }
                    }
                    curNode[seg]?.let { exact ->
                        buf.set(curLevel, seg)
                        stack.push(JsonNodeConverter.toJsonObject(exact) to curLevel + 1)
                    }
                }
                level = curLevel
            }
            return "" to ""
        }

        val matched = getMatched(route)
        var targetPage = matched.first
        var pageConfigKey = matched.second

        if (!RomaConfigHolder.get().enableMatchShortLink) {
            return MatchResult(
                MatchStatus.DISABLED, pageConfigKey, pageConfigKey = targetPage
            )
        }

        if (targetPage.isBlank() || pageConfigKey.isBlank() || pageConfigKey == "0")
            return MatchResult(
                MatchStatus.NO_MATCHED_NAME,
                pageConfigKey.takeIf { it != "0" },
                pageConfigKey = targetPage
            )

        val short = RomaLogger.getShortLinkConfig(pageConfigKey).getOrNull()
        if (short == null) {
            return MatchResult(MatchStatus.NO_CONFIG, pageConfigKey, null, targetPage)
        }


        val link = RomaRouter.buildLink(
            route.url, injectUrlParams = true, roma = false,
            extras = route.params, cfgName = pageConfigKey,
            cfg = short
        )
        return MatchResult(MatchStatus.SUCCESS, pageConfigKey, link, targetPage)
    }

    override fun resolveShortLink(url: String, extras: Map<String, String>?): String {
        IRomaDebugService.get().prepare()

        val isRomaPage = RomaConfigHolder.isRomaPage(url)
        val isSparkPage = isSparkPageUrl(url)
        if (!isRomaPage && !isSparkPage)
            return url

        if (isSparkPage) {
            val replacedUrl = RomaRouter.buildLink(url, false, true, extras, null, null)
            if (!replacedUrl.isNullOrBlank()) return replacedUrl
        }
        if (isRomaPage) {
            JSONObject()
                .put("tech", "client_short_link")
                .apply {
                    val startTime = System.currentTimeMillis()
                    val result = ShortLinkResolver.resolve(url)
                    put("result", result.first)
                        .put("pageGroupKey", result.second)
                        .put("pageNameKey", result.third)
                        .put("duration", System.currentTimeMillis() - startTime)
                    if (result.first.isNotBlank()) {
                        put("isSuccess", 1)
                        return result.first
                    } else {
                        put("isSuccess", 0)
                    }
                }
        }

        val fallbackScheme = RomaConfigHolder.get().fallbackScheme ?: ""
        val fallback =
            runCatching { Uri.parse(fallbackScheme) }.getOrNull()
                ?.takeIf { it.isHierarchical }
                ?: return ""

        return fallback
            .buildUpon()
            .appendQueryParameter("roma_short_link", url)
            .build().toString()
    }

    override fun getSampleRate(pageId: String): Double {
        val conf = SparkPageSampleRatioConfig.get()

        if (!conf.enable) return 0.0

        conf.groups.forEach {
            if (pageId in it.pages) {
                return it.sampleRate
            }
        }

        return SparkPageSampleRatioConfig.get().defaultSampleRate
    }

    override fun isRomaPage(url: String): Boolean {
        IRomaDebugService.get().prepare()
        return isSparkPageUrl(url) || RomaConfigHolder.isRomaPage(url)
    }

    override fun <T> getPageConfig(type: Class<T>, pageName: String, pageConfigName: String): T? {
        var isConfigEnabled = true;
        val configData = JSONObject().apply {
            put("page_name", pageName)
            put("config_name", pageConfigName)
        }
        val beginTime = System.currentTimeMillis()
        val pageConfig = runCatching { RomaLogger.getShortLinkConfig(pageName).getOrNull() }.getOrNull()
            ?: run {
                isConfigEnabled = false;
                val draftConfig = RomaConfigHolder.getPublicConfig<DraftConfigMap>(
                    DraftConfigMap::class.java, "spark_draft_page_configs"
                )?.get(pageName)
                runCatching { JsonParser.fromJson(ShortLinkConfig::class.java, draftConfig) }.getOrNull()
            }

        if (pageConfig == null) {
            RomaLogger.log("[getPageConfig] The config is null, page=$pageName, key=$pageConfigName")
            RomaLogger.logConfigGetResult(
                -2,
                configData,
            )
            return null
        }
        val pageConfigData = pageConfig.pageConfig[pageConfigName]
        if (pageConfigData !is JsonArray) {
            RomaLogger.log("""[getPageConfig] The data is invalid, page=$pageName, key=$pageConfigName""")
            RomaLogger.logConfigGetResult(
                -2,
                configData,
            )
            return null
        }
        val getJsonObjectBegin = System.currentTimeMillis()
        configData.put("get_data_duration", getJsonObjectBegin - beginTime)

        val configTemplate = RomaConfigHolder.getPublicConfig<JsonObject>(
            JsonObject::class.java, "${pageConfigName}"
        )
        if (configTemplate == null) {
            RomaLogger.log("Config template is null, name=${pageConfigName}")
            RomaLogger.logConfigGetResult(
                -1,
                configData,
            )
            return null
        }
        val getTemplateBegin = System.currentTimeMillis()
        configData.put("get_template_duration", getTemplateBegin - getJsonObjectBegin)

        val compileResult = TemplateCompiler.compileTemplate(configTemplate).getOrElse {
            RomaLogger.log("Compile template error, name=${pageConfigName}, error=$it")
            RomaLogger.logConfigGetResult(
                -3,
                configData,
            )
            return null // ignore it
        }
        val finalResult =
            compileResult.fill(pageConfigData).getOrElse {
                RomaLogger.log("Assemble template error, name=${pageConfigName}, error=$it")
                RomaLogger.logConfigGetResult(
                    -3,
                    configData,
                )
                return null // ignore it
            }
        try {
            val fillTemplateEnd = System.currentTimeMillis()
            configData.apply {
                put("fill_template_duration", fillTemplateEnd - getTemplateBegin)
                put("total_duration", fillTemplateEnd - beginTime)
            }
            RomaLogger.logConfigGetResult(
                1,
                configData,
            )
            return JsonParser.getConverter().fromJson(finalResult, type).apply {
                if (this is DraftAware) {
                    this.markIsDraft(!isConfigEnabled)
                }
            }.also {
                RomaLogger.log("[getPageConfig] result=$it.")
            }
        } catch (t: Throwable) {
            RomaLogger.log("[getPageConfig] invalid config format! page=${pageName}, key=$pageConfigName, type=${type}")
            RomaLogger.logConfigGetResult(
                -2,
                configData,
            )
            return null // ignore it
        }
    }
}
