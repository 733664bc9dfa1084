/*
 * Builds the mini-drama title prefix for paid content and joins it to a description.
 * applyPrefixStyle calls withPrefix, and withPrefix calls buildPrefix. buildPrefix chooses a
 * stored titlePrefix, a videoTitlePrefix or an episode label, then writes the result back into
 * titlePrefix. Later calls made outside the paid series detail page therefore return that stored
 * value. applyPrefixStyle then colors every "|" in the merged text with a theme color.
 */
package com.ss.android.ugc.aweme.minidrama.api

import X.HybridTagParser
import X.StringChecker
import X.ThemeAttrResolver
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

object DescPrefixProvider {

    const val DEFAULT_INDEX = 0

    /** 给 [desc] 套短剧前缀，并给其中的每个 "|" 染色；返回 SpannableString。 */
    @JvmStatic
    fun applyPrefixStyle(context: Context, aweme: Aweme, desc: CharSequence): SpannableString {
        val mergedTitle = withPrefix(context, aweme, desc)
        val spannableTitle = SpannableString(mergedTitle)
        val secondary = ThemeAttrResolver.resolveColor(context, R.attr.da)
        // If the theme attribute does not resolve, the text is returned with no color spans.
        if (secondary != null) {
            // Each search starts one past the previous match, so every "|" gets its own span. For
            // example, "Ep 3 | Title" colors only index 5.
            var sepIndex = mergedTitle.indexOf("|")
            while (sepIndex >= 0) {
                val span = ForegroundColorSpan(secondary)
                try {
                    spannableTitle.setSpan(span, sepIndex, sepIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Throwable) {
                    // 染色失败时忽略，不影响标题展示
                }
                sepIndex = mergedTitle.indexOf("|", sepIndex + 1)
            }
        }
        return spannableTitle
    }

    /** 将 [desc] 套上短剧前缀（prefix + desc）；无前缀或已含前缀时原样返回。 */
    @JvmStatic
    fun withPrefix(context: Context, aweme: Aweme, desc: CharSequence): CharSequence {
        if (!aweme.isPaidContent) return desc
        if (aweme.mPaidContentInfo == null) return desc
        val prefix = buildPrefix(context, aweme)
        // The contains check stops the prefix from being added twice when desc already includes
        // it, which happens when the text has been through this method before.
        if (prefix.isNotEmpty() && !desc.contains(prefix)) return "$prefix$desc"
        return desc
    }

    /** 仅返回前缀（可能以 " | " 结尾，或为空串），不含 desc 主体；结果会写回 titlePrefix。 */
    @JvmStatic
    fun buildPrefix(context: Context, aweme: Aweme): CharSequence {
        // A stored prefix is reused, except on the paid series detail page, where the prefix is
        // rebuilt.
        if (StringChecker.isNonEmpty(aweme.mPaidContentInfo?.titlePrefix) &&
            aweme.getExtraParams()?.get("enter_from") != "paid_series_detail_page"
        ) {
            return aweme.mPaidContentInfo?.titlePrefix.toString()
        }
        val miniDramaInfo = aweme.mPaidContentInfo?.paidContentMiniDramaInfo
        // The base prefix has three sources. The server videoTitlePrefix is used outside the
        // detail page. A collection intro gets an empty prefix. Otherwise an episode label is
        // formatted from the parsed episode number, but only when that number is above 0.
        val videoTitlePrefix = if (StringChecker.isNonEmpty(miniDramaInfo?.videoTitlePrefix) &&
            aweme.getExtraParams()?.get("enter_from") != "paid_series_detail_page"
        ) {
            miniDramaInfo?.videoTitlePrefix ?: ""
        } else if (aweme.mPaidContentInfo?.isPaidCollectionIntro == true) {
            ""
        } else {
            val episodeNumberStr = aweme.mPaidContentInfo?.episodeNumber
            val episodeNumber = episodeNumberStr?.let {
                HybridTagParser.parseEpisodeNumber(it)
            }
            if (episodeNumber != null && episodeNumber > 0) {
                context.getString(R.string.e_h, episodeNumber)
            } else {
                ""
            }
        }
        // An empty base prefix returns early, so nothing is written back into titlePrefix.
        if (videoTitlePrefix.isEmpty()) return ""

        var mergedPrefix: String
        val desc = aweme.desc
        // With a non-empty desc, a " | " separator is appended to an episode label or to any
        // prefix built on the detail page. A server videoTitlePrefix used elsewhere is kept as is.
        // With an empty desc, the prefix is trimmed and gets no separator.
        if (desc != null && desc.length != 0) {
            if (!StringChecker.isNonEmpty(miniDramaInfo?.videoTitlePrefix)) {
                mergedPrefix = "$videoTitlePrefix | "
            } else if (aweme.getExtraParams()?.get("enter_from") == "paid_series_detail_page") {
                mergedPrefix = "$videoTitlePrefix | "
            } else {
                mergedPrefix = videoTitlePrefix
            }
        } else {
            mergedPrefix = videoTitlePrefix.trim()
        }
        // Writing the prefix back lets the early return above short-circuit later calls.
        aweme.mPaidContentInfo?.titlePrefix = mergedPrefix
        return mergedPrefix
    }

    class DramaForegroundColorSpan(color: Int) : ForegroundColorSpan(color)
}
