/*
 * Counts app launches and video views, keeping the counts in a Keva repo. Each new instance adds
 * one to a stored launch counter. The view methods share one lock: each total is a stored base
 * plus the distinct ids seen in memory since that base was read, capped at 200. recordVideoView
 * adds the id to a global set and to the current user's set, then passes both capped totals and
 * the user id to VvReportTask on the bolts background executor, unless both totals are already at
 * the cap. switchUser clears the per-user set and reloads that user's stored base whenever the uid
 * changes.
 */
package com.ss.android.ugc.aweme.compliance.business.launch

import X.ServiceRegistry
import X.VvReportTask
import bolts.Task
import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService

class PNSLaunchServiceImpl : PNSLaunchService {
    
    /**
     * The repo is opened on first use, and the init block below uses it right away.
     */
    @JvmField
    val kevaLazy: Lazy<Keva> = lazy { Keva.getRepo(VvReportTask.REPO) }
    
    /**
     * Guards every read and write of the view fields below; the launch counter written in init is
     * not covered by it.
     */
    @JvmField
    val lock = Any()
    @JvmField
    val accountServiceLazy: Lazy<Any?> = lazy { ServiceRegistry.getService(IAccountService::class.java, false) }
    
    /**
     * Ids seen since the global base was read, kept in insertion order so addCapped can evict the
     * oldest; it holds at most 200 entries.
     */
    @JvmField
    val vvSeenIds = LinkedHashSet<String>()
    @JvmField
    var userId: String? = null
    /**
     * Read from accumulated_vv_count only once, on the first getVvCount or recordVideoView;
     * vvCountLoaded records that the read has happened.
     */
    @JvmField
    var cachedVvCount = 0L
    @JvmField
    var vvCountLoaded = false
    /**
     * Per-user version of vvSeenIds; switchUser replaces it with an empty set.
     */
    @JvmField
    var userVvSeenIds = LinkedHashSet<String>()
    @JvmField
    var userVvCount = 0L
    @JvmField
    val launchCount: Long

    /**
     * Runs on every construction: a stored value of 4 becomes 5, and both launchCount and the repo
     * get 5.
     */
    init {
        val keva = getKeva()
        val count = keva.getLong("accumulated_launch_count", 0L) + 1L
        launchCount = count
        keva.storeLong("accumulated_launch_count", count)
    }

    override fun getUserVvCount(): Long {
        val accountService = accountServiceLazy.value as IAccountService
        // A null uid is mapped to "0", so views made while signed out share the key
        // 0_accumulated_vv_count.
        val currentUserId = accountService.getUid() ?: "0"
        var result = 0L
        
        synchronized(lock) {
            switchUser(currentUserId)
            // Example: a stored base of 150 plus 70 ids in memory gives 220, which is clamped to
            // 200.
            result = userVvCount + userVvSeenIds.size
            if (result > MAX_LAUNCH_IMPRESSION_COUNT) {
                result = MAX_LAUNCH_IMPRESSION_COUNT
            }
        }
        
        return result
    }

    override fun getVvCount(): Long {
        var result = 0L
        synchronized(lock) {
            if (!vvCountLoaded) {
                val keva = getKeva()
                cachedVvCount = keva.getLong("accumulated_vv_count", 0L)
                vvCountLoaded = true
            }
            result = cachedVvCount + vvSeenIds.size
            if (result > MAX_LAUNCH_IMPRESSION_COUNT) {
                result = MAX_LAUNCH_IMPRESSION_COUNT
            }
        }
        return result
    }

    override fun recordVideoView(id: String) {
        // Empty ids are ignored and never counted.
        if (id.isEmpty()) return
        
        val accountService = accountServiceLazy.value as IAccountService
        val currentUserId = accountService.getUid() ?: "0"
        
        var vvCount = 0L
        var userVvCount = 0L
        
        synchronized(lock) {
            if (!vvCountLoaded) {
                val keva = getKeva()
                cachedVvCount = keva.getLong("accumulated_vv_count", 0L)
                vvCountLoaded = true
            }
            switchUser(currentUserId)
            
            // An id that is already in a set leaves its size unchanged, so a repeat view is not
            // counted twice.
            addCapped(id, vvSeenIds)
            addCapped(id, userVvSeenIds)
            
            vvCount = cachedVvCount + vvSeenIds.size
            if (vvCount > MAX_LAUNCH_IMPRESSION_COUNT) {
                vvCount = MAX_LAUNCH_IMPRESSION_COUNT
            }
            
            // This local userVvCount hides the field, so this.userVvCount is needed to read the
            // current user's stored base.
            userVvCount = this.userVvCount + userVvSeenIds.size
            if (userVvCount > MAX_LAUNCH_IMPRESSION_COUNT) {
                userVvCount = MAX_LAUNCH_IMPRESSION_COUNT
            }
        }
        
        // Both counters already reached the cap, nothing left to persist
        if (vvCount >= MAX_LAUNCH_IMPRESSION_COUNT && userVvCount >= MAX_LAUNCH_IMPRESSION_COUNT) {
            return
        }
        
        // The task gets values copied inside the lock and runs off the calling thread.
        Task.BACKGROUND_EXECUTOR.execute(VvReportTask(vvCount, this, userVvCount, currentUserId))
    }

    override fun getLaunchCount(): Long {
        return launchCount
    }

    /**
     * Callers hold the lock when they call this. For example, uid 42 reads its base from
     * 42_accumulated_vv_count and starts with an empty id set.
     */
    fun switchUser(newUserId: String) {
        if (userId == newUserId) {
            return
        }
        
        userId = newUserId
        userVvSeenIds = LinkedHashSet()
        
        val keva = getKeva()
        val key = "${newUserId}_accumulated_vv_count"
        userVvCount = keva.getLong(key, 0L)
    }
    
    fun getKeva(): Keva = kevaLazy.value as Keva

    companion object {
        private const val MAX_LAUNCH_IMPRESSION_COUNT = 200L

        // Adds the id and drops the oldest entry once the set grows past the cap
        @JvmStatic
        fun addCapped(id: String, ids: LinkedHashSet<String>) {
            // A duplicate returns here, so nothing is evicted.
            if (!ids.add(id)) return
            
            // With the cap at 200, adding the 201st distinct id removes the oldest one, so the
            // size stays at 200.
            if (ids.size > MAX_LAUNCH_IMPRESSION_COUNT) {
                val iterator = ids.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
        }
    }
}
