/*
 * Holds the sticker state of an editing screen in maps keyed by an integer model type, with each
 * entry created empty the first time a getter asks for it. Plain stickers and text stickers keep
 * separate model lists. stickerWrappers holds the wrapper items of both kinds in one
 * priority-ordered list per type, so addSticker, removeSticker and clearStickers update the model
 * lists and the wrapper list together. Events go out through observable fields, each paired with a
 * View field that is the same object. compileSticker posts a CompileRequest and returns a task
 * that finishes only when compileResult is completed.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.vm

import bolts.Task as AsyncTask
import X.BaseViewModel
import app.layout.CompileRequest
import X.ObservableData as FilterLiveData
import X.LiveDataUtil as LiveDataUtils
import app.layout.AppLog
import app.layout.StickerChangeEvent
import app.layout.StickerControl
import app.layout.StickerDismissEvent
import app.layout.StickerItem
import app.layout.StickerPanelViewModel
import app.layout.StickerUpdateEvent
import bolts.TaskCompletionSource as TaskSource
import android.view.ViewGroup
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerItemModel
import com.ss.android.ugc.aweme.creativetool.sticker.model.TextStickerItemModel

class StickerControlViewModel : BaseViewModel(), StickerControl, StickerPanelViewModel {
    /**
     * Plain-sticker model lists per model type. getMutableStickers can cast them back to mutable
     * because getStickers only ever stores lists made by mutableListOf.
     */
    @JvmField
    val stickerModels: MutableMap<Int, MutableList<StickerItemModel>> =
            mutableMapOf<Int, MutableList<StickerItemModel>>()

    @JvmField
    val textStickerModels: MutableMap<Int, MutableList<TextStickerItemModel>> =
            mutableMapOf<Int, MutableList<TextStickerItemModel>>()

    /**
     * Completion source behind the task that compileSticker returns. It is replaced only after its
     * task has finished, so calls made while it is pending all get the same task.
     */
    @JvmField
    var compileResult: TaskSource<List<TextStickerItemModel>> = TaskSource()

    @JvmField
    val compileRequests: FilterLiveData<CompileRequest> = FilterLiveData()

    /**
     * This is the same instance as compileRequests, not a copy, so observers of either one see the
     * same values. Every View field below follows this pattern.
     */
    @JvmField
    val compileRequestsView: FilterLiveData<CompileRequest> = compileRequests

    @JvmField
    val stickerChangeEvents: FilterLiveData<StickerChangeEvent> = FilterLiveData()

    @JvmField
    val stickerChangeEventsView: FilterLiveData<StickerChangeEvent> = stickerChangeEvents

    @JvmField
    val stickerUpdateEvents: FilterLiveData<StickerUpdateEvent> = FilterLiveData()

    @JvmField
    val stickerUpdateEventsView: FilterLiveData<StickerUpdateEvent> = stickerUpdateEvents

    @JvmField
    val stickerDismissEvents: FilterLiveData<StickerDismissEvent> = FilterLiveData()

    @JvmField
    val stickerDismissEventsView: FilterLiveData<StickerDismissEvent> = stickerDismissEvents

    @JvmField
    val refreshEvents: FilterLiveData<Unit> = FilterLiveData()

    @JvmField
    val refreshEventsView: FilterLiveData<Unit> = refreshEvents

    @JvmField
    val finishEvents: FilterLiveData<Unit> = FilterLiveData()

    @JvmField
    val finishEventsView: FilterLiveData<Unit> = finishEvents

    @JvmField
    val stickerAddEvents: FilterLiveData<StickerItem> = FilterLiveData()

    @JvmField
    val stickerAddEventsView: FilterLiveData<StickerItem> = stickerAddEvents

    @JvmField
    val commentVisible: FilterLiveData<Boolean> = FilterLiveData()

    @JvmField
    val commentVisibleView: FilterLiveData<Boolean> = commentVisible

    @JvmField
    val overlayContainer: FilterLiveData<ViewGroup> = FilterLiveData()

    @JvmField
    val overlayContainerView: FilterLiveData<ViewGroup> = overlayContainer

    /**
     * Wrapper items of both kinds per model type, kept in ascending priority order by addSticker.
     */
    @JvmField
    val stickerWrappers: MutableMap<Int, MutableList<StickerItem>> =
            mutableMapOf<Int, MutableList<StickerItem>>()

    /**
     * On first access for a type, this creates and stores an empty list, so it adds a map entry.
     * The list it returns is the stored one, so changes made through getMutableStickers show up in
     * it.
     */
    override fun getStickers(modelType: Int): List<StickerItemModel> {
        if (stickerModels.get(modelType) == null) {
            stickerModels[modelType] = mutableListOf<StickerItemModel>()
        }
        return stickerModels[modelType] ?: emptyList<StickerItemModel>()
    }

    override fun getStickerWrappers(modelType: Int): List<StickerItem> {
        if (stickerWrappers.get(modelType) == null) {
            stickerWrappers[modelType] = mutableListOf<StickerItem>()
        }
        return stickerWrappers[modelType] ?: emptyList<StickerItem>()
    }

    fun getMutableStickerWrappers(modelType: Int): MutableList<StickerItem> {
        return getStickerWrappers(modelType) as MutableList<StickerItem>
    }

    override fun getTextStickers(modelType: Int): List<TextStickerItemModel> {
        if (textStickerModels.get(modelType) == null) {
            textStickerModels[modelType] = mutableListOf<TextStickerItemModel>()
        }
        return textStickerModels[modelType] ?: emptyList<TextStickerItemModel>()
    }

    override fun findStickerWrapper(model: StickerItemModel, modelType: Int): StickerItem? {
        return getStickerWrappers(modelType).find { (it.model == model) }
    }

    override fun addSticker(sticker: StickerItem, modelType: Int) {
        // A model that is neither a sticker nor text goes into no model list, but it still gets a
        // wrapper below.
        if (sticker.model.isSticker) {
            getMutableStickers(modelType).add(0, sticker.model)
        } else if (sticker.model.isText) {
            getMutableTextStickers(modelType).add(0, sticker.model as TextStickerItemModel)
        }
        if (!sticker.model.isSticker) {
            // Place the new item below every existing wrapper (indices are -1 or lower).
            val index: Int
            val wrappers: MutableList<StickerItem> = getMutableStickerWrappers(modelType)
            if (wrappers.isNotEmpty()) {
                // Finds the lowest index among the wrappers, starting from -1. For example,
                // indices 0, -2 and 3 give -2, so the new item gets -3. If every index is -1 or
                // higher, the new item gets -2.
                var wrapperIndex: Int = -1
                for (item in wrappers) {
                    val wrapperMinIndex: Int = item.model.index
                    if (wrapperIndex > wrapperMinIndex) {
                        wrapperIndex = wrapperMinIndex
                    }
                }
                index = (wrapperIndex - 1)
            } else {
                index = -1
            }
            sticker.model.index = index
        }
        val wrappers: MutableList<StickerItem> = getMutableStickerWrappers(modelType)
        if (wrappers.isEmpty()) {
            wrappers.add(sticker)
            return
        }
        // Keep the list ordered by priority, inserting after the last wrapper of equal or lower priority.
        val priority: Int = sticker.model.priority
        // Scans from the end: with priorities 1, 3, 5 and a new 3, the scan stops at the 3 and
        // inserts at position 2, giving 1, 3, 3, 5. A priority below every existing one falls
        // through to the front.
        var i: Int = (wrappers.size - 1)
        while (i >= 0) {
            if (priority >= wrappers.get(i).model.priority) {
                wrappers.add((i + 1), sticker)
                return
            } else {
                i += -1
                continue
            }
        }
        wrappers.add(0, sticker)
    }

    override fun removeSticker(sticker: StickerItem, modelType: Int) {
        if (sticker.model.isText) {
            getMutableTextStickers(modelType).remove(sticker.model)
        } else if (sticker.model.isSticker) {
            getMutableStickers(modelType).remove(sticker.model)
        }
        // The wrapper is removed whatever its model kind; removing an item that is not in a list
        // leaves that list unchanged.
        getMutableStickerWrappers(modelType).remove(sticker)
    }

    override fun clearStickers(modelType: Int) {
        val wrappers: MutableList<StickerItem> = getMutableStickerWrappers(modelType)
        // Removing through the iterator lets the list shrink while it is walked. Wrappers whose
        // model is neither kind stay in place.
        val it: MutableIterator<StickerItem> = wrappers.iterator()
        while (it.hasNext()) {
            val sticker: StickerItem = it.next()
            if (sticker.model.isSticker || sticker.model.isText) {
                it.remove()
            }
        }
        getMutableTextStickers(modelType).clear()
        getMutableStickers(modelType).clear()
    }

    /**
     * Finds the wrapper by model equality and does nothing when none matches.
     */
    override fun setCommentVisible(model: TextStickerItemModel, visible: Boolean, modelType: Int) {
        (getStickerWrappers(modelType).find { (it.model == model) })?.setVisible(visible)
    }

    fun compileSticker(modelType: Int, text: String): AsyncTask<List<TextStickerItemModel>> {
        AppLog.log("StickerControlViewModel#compileSticker")
        // When this type has no text stickers, no request is posted and an already-finished empty
        // task is returned.
        if (getMutableTextStickers(modelType).isEmpty()) {
            AppLog.log("StickerControlViewModel, text sticker and comment sticker is empty")
            return AsyncTask.forResult(emptyList<TextStickerItemModel>())
        }
        // A pending source is reused, so repeated calls before completion share one task. A
        // finished source is replaced so the next call does not get the old result.
        if (compileResult.task.isCompleted() || compileResult.task.isFaulted()) {
            compileResult = TaskSource()
        }
        // The returned task stays pending until something sets a result or an error on
        // compileResult.
        LiveDataUtils.setValue(compileRequests, CompileRequest(text, modelType))
        return compileResult.task
    }

    fun getMutableStickers(modelType: Int): MutableList<StickerItemModel> {
        return getStickers(modelType) as MutableList<StickerItemModel>
    }

    fun getMutableTextStickers(modelType: Int): MutableList<TextStickerItemModel> {
        return getTextStickers(modelType) as MutableList<TextStickerItemModel>
    }

    /**
     * Checks every model type; a type whose lists exist but are empty counts as having no
     * stickers.
     */
    fun hasStickers(): Boolean {
        return stickerModels.any { (it.value.isNotEmpty()) } || textStickerModels.any { (it.value.isNotEmpty()) }
    }
}
