/*
 * Keeps a list of publish recover records keyed by creation ID, held in memory and mirrored as one
 * JSON string in a Keva repo. The in-memory list loads lazily from storage on first use. Every
 * mutation rewrites the whole stored list, so memory and storage stay in step. Lookups hand out
 * copies, never the live list.
 */
package com.ss.android.ugc.aweme.creativetool.publish

import X.AbTestManager
import X.DraftContextLoader
import X.GsonHolder
import X.LocalRecoverInfoListTypeToken
import X.Logger
import X.PublishContextResolver
import X.PublishPrefs
import X.PublishRecoverStore
import X.PublishSwitch
import X.PublishTracker
import X.RecoverInfoListTypeToken
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaImpl
import com.ss.android.ugc.aweme.creativetool.publish.recover.PublishRecoverInfo

object RecoverManger {

    private val keva: Keva = KevaImpl.getRepo("REPO_PUBLISH", 0)
    /**
     * First access parses the stored JSON, and toMutableList gives this object its own editable
     * list.
     */
    private val recoverInfos: MutableList<PublishRecoverInfo> by lazy { getLocalPublishRecoverInfos().toMutableList() }

    private fun mobPublishLostDueToExpiration(info: PublishRecoverInfo) {
        DraftContextLoader.loadDraftContext(info.creationID, false)?.let {
            PublishContextResolver.resolve(it)?.let { publishContext -> PublishTracker.track(
                publishContext,
                "expiration"
            ) }
        }
    }

    private fun updateLocalPublishRecoverInfos(infos: List<PublishRecoverInfo>) {
        // An empty list erases the key instead of storing an empty array, so a later read finds
        // nothing and skips parsing.
        if (infos.isEmpty()) {
            Logger.log("RecoverManger", "updateLocalPublishRecoverInfos with empty info")
            keva.erase("key_publish_recover_infos")
        } else {
            val infosText = GsonHolder.get().toJson(infos, RecoverInfoListTypeToken().type)
            Logger.log("RecoverManger", "updateLocalPublishRecoverInfos, infos: $infosText")
            keva.storeString("key_publish_recover_infos", infosText)
        }
    }

    fun clearPublishRecoverInfos() {
        // Does nothing unless the switch returns 0, and keeps the records while the pending-info
        // store still holds entries.
        if (PublishSwitch.value() != 0) {
            return
        }
        Logger.log("RecoverManger", "clearPublishRecoverInfos")
        if (PublishRecoverStore.pendingInfos().isEmpty()) {
            // Each record whose draft context loads and resolves is tracked as removed before the
            // list is emptied. Records that fail either step are dropped without tracking.
            recoverInfos.map {
                DraftContextLoader.loadDraftContext(it.creationID, false)?.let {
                    PublishContextResolver.resolve(it)?.let { publishContext -> PublishTracker.track(
                        publishContext,
                        "removed"
                    ) }
                }
            }
            recoverInfos.clear()
            updateLocalPublishRecoverInfos(recoverInfos)
        }
    }

    fun getLocalPublishRecoverInfos(): List<PublishRecoverInfo> {
        val recoverInfosText = keva.getString("key_publish_recover_infos", "")
        Logger.log("RecoverManger", "getLocalPublishRecoverInfos: $recoverInfosText")
        if (recoverInfosText.isEmpty()) {
            return ArrayList()
        }
        // Unparseable JSON yields an empty list. The stored string is left as it is until the next
        // write replaces or erases it.
        val validRecoverInfos: List<PublishRecoverInfo> = try {
            GsonHolder.get().fromJson<List<PublishRecoverInfo>>(recoverInfosText, LocalRecoverInfoListTypeToken().type)
        } catch (e: Exception) {
            ArrayList()
        }

        if (validRecoverInfos.size != validRecoverInfos.size) {
            Logger.log("RecoverManger", "valid recover info size is changed from ${validRecoverInfos.size} to ${validRecoverInfos.size}")
            updateLocalPublishRecoverInfos(validRecoverInfos)
        }

        return ArrayList(validRecoverInfos)
    }

    fun getPublishRecoverInfo(creationId: String): PublishRecoverInfo? {
        // Searches a copy and returns the first record with a matching creation ID, or null.
        return getPublishRecoverInfos().firstOrNull { it.creationID == creationId }
    }

    fun getPublishRecoverInfos(): List<PublishRecoverInfo> {
        return ArrayList(recoverInfos)
    }

    fun removePublishRecoverInfo(creationId: String) {
        Logger.log("RecoverManger", "removePublishRecoverInfo, id: $creationId")
        // Drops every record with this ID, duplicates included. An unknown ID removes nothing, but
        // the list is still rewritten and the keys are still erased.
        recoverInfos.filter { it.creationID == creationId }.let { recoverInfos.removeAll(it.toSet()) }
        updateLocalPublishRecoverInfos(recoverInfos)
        // Also erases the retry and end markers, stored in the shared publish prefs under the
        // creation ID plus a suffix.
        val publishKeva = PublishPrefs.keva
        publishKeva.erase(creationId + "PublishRetry")
        publishKeva.erase(creationId + "PublishEnd")
    }

    fun removePublishRecoverInfoWithAb(creationId: String){
        AbTestManager.getInstance()
        // Returns without removing when the experiment value for "remove_recover_info" comes back
        // false.
        if (!AbTestManager.getBooleanValue(31744, "remove_recover_info", true, true)) {
            return
        }
        removePublishRecoverInfo(creationId)
    }

    fun setPublishRecoverInfo(info: PublishRecoverInfo) {
        Logger.log("RecoverManger", "setPublishRecoverInfo, info: $info")
        // Upsert by creation ID. With records [A, B], setting a new B replaces it in place to give
        // [A, B'], while a new C is appended to give [A, B', C].
        val foundIndex = recoverInfos.indexOfFirst { it.creationID == info.creationID }

        if (foundIndex == -1) {
            recoverInfos.add(info)
        } else {
            Logger.log("RecoverManger", "update ${recoverInfos[foundIndex]} to $info")
            recoverInfos[foundIndex] = info
        }
        updateLocalPublishRecoverInfos(recoverInfos)
    }
}
