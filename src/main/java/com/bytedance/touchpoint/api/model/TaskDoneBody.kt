/*
 * Gson-mapped payload for a finished task, carrying its type, key, scene, items, anti-cheating
 * data and auto-play settings.
 */
package com.bytedance.touchpoint.api.model

import com.google.gson.annotations.SerializedName

/**
 * The task identity and items are read-only, while the anti-cheating and auto-play fields stay
 * mutable.
 */
data class TaskDoneBody(
    @SerializedName("has_anti_cheating")
    var hasAntiCheating: Boolean,
    @SerializedName("anti_cheating_info")
    var cheatingInfo: AntiCheatingInfo?,
    @SerializedName("auto_play_enabled")
    var autoPlayEnabled: Boolean?,
    @SerializedName("auto_play_seconds")
    var autoPlaySeconds:Long?,
    @SerializedName("task_type")
    val taskType:Int,
    @SerializedName("task_key")
    val taskKey:String,
    @SerializedName("scene_type")
    val sceneType:Int,
    @SerializedName("items")
    val items:List<Item>
)
