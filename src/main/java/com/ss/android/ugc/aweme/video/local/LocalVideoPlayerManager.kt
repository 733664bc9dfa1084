/*
 * Keeps an in-memory cache of locally stored videos keyed by URL, filled once from a saved
 * key-value record, and answers whether a URL has a usable local copy. fetchLocalPath first calls
 * ensureLoaded. It then looks up the URL and requires the entry's author to match the current
 * account's uid. A valid entry yields its path. An invalid one is deleted and its size is
 * subtracted from the cache's total. On a hit, LocalPathCallable is scheduled and its result goes
 * to the caller's callback through FetchCallback on Call.callbackExecutor.
 */
package com.ss.android.ugc.aweme.video.local

import shared.Call
import shared.FetchCallback
import shared.GsonUtils
import androidx.lifecycle.LifecycleObserver
import shared.ListUtils
import shared.LocalVideoCache
import shared.LocalVideoCallback
import shared.LocalVideoComparator
import shared.MapTypeToken
import shared.RemoveTask
import callables.LocalPathCallable
import android.os.Looper
import com.bytedance.keva.KevaImpl
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import java.util.concurrent.atomic.AtomicBoolean

class LocalVideoPlayerManager : LifecycleObserver {
    @JvmField
    val cache: LocalVideoCache
    @JvmField
    val loaded: AtomicBoolean

    companion object {
        @JvmField
        var instance: LocalVideoPlayerManager? = null

        @JvmStatic
        fun loadSavedVideos(): Map<String, LocalVideoUrlModel>? = try {
            // Any Throwable while reading or parsing gives null, so a missing, empty or malformed
            // record counts as no saved videos.
            val string = KevaImpl.getRepo("aweme_local_video", 0).getString("extra_data", null)
            if (string.length > 0) GsonUtils.fromJson<Map<String, LocalVideoUrlModel>>(
                string, MapTypeToken().type
            ) else null
        } catch (_: Throwable) {
            null
        }
    }

    public constructor() {
        this.cache = LocalVideoCache()
        this.loaded = AtomicBoolean(false)
    }

    fun ensureLoaded() {
        System.currentTimeMillis()
        // The record is parsed outside the lock. Inside it, compareAndSet lets only the first
        // caller fill the cache, and concurrent callers drop their parsed copy. The flag is set
        // even when nothing loads, so a failed read is never retried.
        if (!loaded.get()) {
            val models: Map<String, LocalVideoUrlModel>? = loadSavedVideos()
            synchronized(this) {
                if (loaded.compareAndSet(false, true) && models != null && !models.isEmpty()) {
                    // Entries are added in LocalVideoComparator order.
                    for (c: LocalVideoUrlModel in ListUtils.sortedWith(
                        models.values, LocalVideoComparator.instance as Comparator<kotlin.Any?>
                    )) {
                        cache.add(c)
                    }
                }
            }
        }
        // Main-thread check; the result is unused.
        Looper.myLooper() == Looper.getMainLooper()
    }

    fun fetchLocalPath(url: String?, targetDir: String?, cb: LocalVideoCallback): Boolean {
        ensureLoaded()
        var local: String? = null
        if (!url.isNullOrEmpty()) {
            val model = cache.find(url)
            if (model != null) {
                val service: IAccountService? = AccountManager.getAccountService(false)
                // With no account service, the uid side is null, so only an entry whose authorId
                // is also null matches.
                if (model.authorId == service?.getUid()) {
                    val foundModel = cache.find(url)
                    if (LocalVideoCache.isValid(
                            foundModel
                        )
                    ) {
                        // A null localPath becomes the empty string, which the check below treats
                        // as a miss.
                        local = (cache.find(url)?.localPath) ?: ""
                    } else {
                        // Frees the entry's storage and lowers the cache's tracked total.
                        if (!url.isNullOrEmpty()) {
                            val entry = cache.urlModels[url]
                            if (entry != null) {
                                val sourceId = entry.sourceId
                                val entryPath = entry.localPath
                                RemoveTask(cache, entry, url, 2)
                                val freed = cache.deleteFile(sourceId, entryPath)
                                // The size returned by deleteFile is subtracted from the running
                                // total.
                                cache.totalSize -= freed
                            }
                        }
                        local = null
                    }
                }
            }
        }
        val hit = !local.isNullOrEmpty()
        val localPath = local
        if (hit) {
            Call.call(LocalPathCallable(localPath, targetDir, 16))
                .continueWith(FetchCallback(cb, 13), Call.callbackExecutor, null)
        }
        // True only means the copy was scheduled. The path reaches cb asynchronously.
        return hit
    }
}
