/*
 * Saves three nullable ids with a skip flag, and returns landing parameters for an aid.
 */
package com.ss.android.ugc.aweme.service

interface IMiniDramaProfileLandingService {
    fun saveIds(collectionId: String?, videoId: String?, seriesId: String?, skip: Boolean)

    fun getLandingParams(aid: Long): Map<String, String>
}
