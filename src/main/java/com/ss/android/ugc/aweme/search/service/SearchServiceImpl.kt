/*
 * Decides whether search is available, picks the "comment_top" suggested search word for a video,
 * and builds search-page parameters and URL query strings from the session id and home-page
 * params. When a comment word is flagged virtual, it is logged as a session event and handed to a
 * background callable instead of being returned. Listener registration shares static state in
 * SearchPageEventRegistry, which subscribes its callback to the event bus only once.
 * bindTouchListener and checkForYouSearchEntrance share the touchListenerSet flag, so whichever
 * binds first blocks later bindTouchListener calls.
 */
package com.ss.android.ugc.aweme.search.service

import X.EventBus
import X.AppLogEventLogger
import X.FeedRepository
import X.ForYouSwitcher
import X.SearchEventCallback
import X.LoginStateHolder
import bolts.Task as TaskExecutor2

import X.SearchEnableChecker
import X.SearchEntrance
import X.SearchHomeConfig
import X.SearchParamConfig
import X.SearchParamProvider
import X.SearchSwitchConfig
import X.SearchBlockManager
import X.SearchViewHolder
import X.CommentSearchWord
import X.CommentTopViewHolderFactory
import X.SearchPageEventRegistry
import X.SearchTouchListener
import X.SearchSessionHelper
import X.SearchPageListener
import X.SearchViewHolderImpl
import X.SearchSessionIdProvider
import X.FamilyModeGuard

import Y.CommentSearchWordCallable

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.search.comment.top.CommentTopSearchViewHolder

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

class SearchServiceImpl : ISearchService {

    /**
     * Set by both touch-binding methods; once true, bindTouchListener returns early, so it binds
     * at most once per instance.
     */
    @JvmField
    var touchListenerSet = false
    @JvmField
    var lastSearchTime = 0L

    /**
     * Search is on only when the switch value is exactly 1 and the repository reports search
     * available; 0 or 2 both disable it.
     */
    override fun isEnabled(): Boolean {
        return 1 == SearchSwitchConfig.value &&
            FeedRepository.instance.isSearchAvailable()
    }

    /**
     * Returns null in family mode, for a blocked aid, when no suggestion has scene "comment_top",
     * when the first word is empty, or when the entry is flagged virtual.
     */
    override fun getCommentSearchWord(
        aweme: Aweme,
        rawAd: String?
    ): CommentSearchWord? {
        if (FamilyModeGuard.get().isFamilyMode) return null

        val searchBlockState = SearchBlockManager.get()
        if (aweme.aid in searchBlockState.blockedIds) return null

        val commentSuggestWordList = aweme.commentSuggestWordList ?: return null
        // The first "comment_top" entry wins; null elements are skipped because their safe-call
        // scene is null.
        val struct = commentSuggestWordList.suggestWords
            ?.firstOrNull {
                it?.scene == "comment_top"
            } ?: return null

        // Only the word at index 0 is used; getOrNull yields null rather than throwing on an empty
        // list.
        val word = struct.words?.getOrNull(0)?.word
        if (word.isNullOrEmpty()) return null

        // get(0) cannot fail here, because a non-empty word at index 0 was found just above.
        val session = CommentSearchWord(
            aweme,
            word,
            struct.words?.get(0)?.wordId,
            rawAd
        )
        // With the flag "1", the word is recorded and sent to the callable, and the caller gets
        // null, so nothing is shown directly.
        if (struct.qrecVirtualEnable == "1") {
            val aid = aweme.aid
            if (!TextUtils.isEmpty(aid) && !TextUtils.isEmpty(word)) {
                // The event id is the session prefix followed by the aid, so each video gets its
                // own id within a session.
                val eventId = "${SearchSessionHelper.getSessionPrefix()}$aid"
                SearchSessionHelper.setSessionId(eventId)
                SearchSessionHelper.saveEvent(
                    eventId,
                    "comment_related_search",
                    word!!
                )
                SearchSessionHelper.reset()
            }

            // Submitted without waiting; the caller never sees the task result.
            TaskExecutor2.call(
                CommentSearchWordCallable(session, 28),
                AppLogEventLogger.getExecutor(),
                null
            )

            return null
        }
        return session
    }

    /**
     * Each value is computed lazily by its lambda or provider, and all apply to the "search_home"
     * page only; login state becomes "1" or "0", and a missing session id becomes "".
     */
    override fun getSearchParamConfigs(): Map<String, SearchParamConfig> {
        return mapOf<String, SearchParamConfig>(
            "hasLoggedIn" to SearchParamConfig(
                listOf("search_home"),
                { (if (LoginStateHolder.userService.isLogin()) 1 else 0).toString() }
            ),
            "end_to_end_search_session_id" to SearchParamConfig(
                listOf("search_home"),
                { SearchSessionIdProvider.getProvider().getSearchSessionId() ?: "" }
            ),
            "pre_search_id" to SearchParamConfig(
                listOf("search_home"),
                {
                    try {
                        // Absent params, or text that is not a JSON object so that JSONObject
                        // throws, both yield "{}".
                        HomePageServiceImpl.getInstance()?.homePageParams?.let { JSONObject(it).toString() } ?: "{}"
                    } catch (t : Throwable) {
                        "{}"
                    }
                }
            ),
            "is_non_personalized_search" to SearchParamConfig(
                listOf("search_home"),
                SearchParamProvider(this, 256)
            )
        )
    }

    override fun createCommentTopViewHolder(context: Context): CommentTopViewHolderFactory {
        return CommentTopSearchViewHolder(context)
    }

    override fun appendSearchParams(rawAdUrl: String): String {
        if(!SearchEnableChecker.isEnabled()){
            return rawAdUrl
        }
        return Uri.parse(rawAdUrl)
            .buildUpon()
            .appendQueryParameter(
                "end_to_end_search_session_id",
                SearchSessionIdProvider.getProvider().getSearchSessionId() ?: ""
            )
            .appendQueryParameter("pre_search_id", try {
                HomePageServiceImpl.getInstance()?.homePageParams?.let { JSONObject(it).toString() } ?: "{}"
            } catch (t : Throwable) {
                "{}"
            })
            .build()
            .toString()
    }

    override fun onSearchEnter(ext: Map<String, String>) {
        val enterFrom = ext["enter_from"]
        // The group id is stored for discovery or explore entries, or for any entry while search
        // is disabled; a missing "group_id" passes null.
        if (enterFrom == "discovery" || enterFrom == "explore" || !SearchEnableChecker.isEnabled()) {
            SearchSessionHelper.setGroupId(ext["group_id"])
        }
    }

    override fun getCurrentSessionId(): String {
        return SearchSessionHelper.currentSessionId
    }

    /**
     * The list is created on first use; CopyOnWriteArrayList lets listeners be added while the
     * list is being iterated.
     */
    override fun addSearchPageListener(listener: SearchPageListener) {
        if (SearchPageEventRegistry.listeners == null) {
            SearchPageEventRegistry.listeners =
                CopyOnWriteArrayList()
        }
        SearchPageEventRegistry.listeners?.add(listener)

        // isRegistered keeps the bus subscription to one, however many listeners are added.
        if (!SearchPageEventRegistry.isRegistered) {
            SearchPageEventRegistry.isRegistered = true
            if (SearchPageEventRegistry.callback == null) {
                SearchPageEventRegistry.callback = SearchEventCallback(11)
            }
            SearchPageEventRegistry.callback?.let {
                EventBus.subscribe(
                    "search_result_page_open_event",
                    it
                )
            }
        }
    }

    override fun bindTouchListener(view: View, entrance: SearchEntrance) {
        if (touchListenerSet) return
        touchListenerSet = true
        view.setOnTouchListener(
            SearchTouchListener(this, entrance)
        )
    }

    override fun getSessionId(): String {
        return SearchSessionHelper.getSessionId(null)
    }

    override fun createSearchViewHolder(context: Context): SearchViewHolder {
        return SearchViewHolderImpl(context)
    }

    /**
     * Runs only when the home config is 1 and both an entrance view and an entrance of type
     * "search" exist.
     */
    override fun checkForYouSearchEntrance() {
        if (1 != SearchHomeConfig.value) {
            return
        }

        val view = ForYouSwitcher.getEntranceView("search")
            ?: return

        val entrance = ForYouSwitcher.getEntrances()
            ?.firstOrNull {
                "search" == it.type
            } ?: return
        // The flag is set without being checked, so this always rebinds and then makes later
        // bindTouchListener calls no-ops.
        touchListenerSet = true
        view.setOnTouchListener(
            SearchTouchListener(
                this,
                entrance
            )
        )
    }
}
