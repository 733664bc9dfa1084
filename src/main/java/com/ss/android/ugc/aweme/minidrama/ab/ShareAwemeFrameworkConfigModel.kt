/*
 * Gson-mapped settings model holding an enabled flag, three LRU size limits with defaults of 500,
 * 80 and 150, and a list of disabled scene strings that is empty by default.
 */
package com.ss.android.ugc.aweme.minidrama.ab

import com.google.gson.annotations.SerializedName as _3oZ

data class ShareAwemeFrameworkConfigModel(
    @_3oZ("enabled")
    val enabled: Boolean = false,
    @_3oZ("lru_max_last_watch")
    val lruMaxLastWatch: Int = 500,
    @_3oZ("lru_max_from_begin")
    val lruMaxFromBegin: Int = 80,
    @_3oZ("lru_max_episode")
    val lruMaxEpisode: Int = 150,
    @_3oZ("disabled_scenes")
    val disabledScenes: List<String> = emptyList()
)
