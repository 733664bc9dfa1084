/*
 * Declares the search hooks used elsewhere: an enabled check, comment search words, parameter
 * configs, URL parameter appending, session ids, listeners and view holder factories. Its Kotlin
 * types make every result non-null except getCommentSearchWord, which may return null.
 */
package com.ss.android.ugc.aweme.search.service

import X.CommentSearchWord
import X.CommentTopViewHolderFactory
import X.SearchEntrance
import X.SearchPageListener
import X.SearchParamConfig
import X.SearchViewHolder
import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * Search as the rest of the app uses it (SearchServiceImpl).
 */
interface ISearchService {
    fun isEnabled(): Boolean

    fun getCommentSearchWord(aweme: Aweme, rawAd: String?): CommentSearchWord?

    fun getSearchParamConfigs(): Map<String, SearchParamConfig>

    fun createCommentTopViewHolder(context: Context): CommentTopViewHolderFactory

    /**
     * Takes a URL string and returns a string, and its Kotlin types allow no null either way.
     */
    fun appendSearchParams(rawAdUrl: String): String

    fun onSearchEnter(ext: Map<String, String>)

    fun getCurrentSessionId(): String

    fun addSearchPageListener(listener: SearchPageListener)

    fun bindTouchListener(view: View, entrance: SearchEntrance)

    fun getSessionId(): String

    fun createSearchViewHolder(context: Context): SearchViewHolder

    fun checkForYouSearchEntrance()
}
