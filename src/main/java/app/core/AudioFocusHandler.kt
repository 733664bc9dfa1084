/*
 * Processes audio focus messages on the given looper and keeps the controller's per-owner records
 * and focus flag in step with the system AudioManager. Message 1 requests focus for a
 * FocusRequest, 2 releases one, 3 sets the focus state directly, and 4 and 5 add or remove an
 * ownerCounts entry. Every payload is read through HandlerHook.getMessageObj. The request and
 * release paths call initAudioManager, stop if audioManager is still null, and call prepareFocus
 * before touching activeRequests, pendingRequests or focusStack.
 */
package app.core

import android.media.AudioManager
import android.os.Looper
import android.os.Message
import com.bytedance.bpea.transmit.hook.HandlerHook
import handler.AsyncTraceHandler
import java.lang.ref.WeakReference

class AudioFocusHandler(

    val controller: FeedStateHolder,
    loop: Looper
) : AsyncTraceHandler(loop) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 释放焦点请求
            2 -> {
                // A payload that is not a FocusRequest is ignored, so nothing is removed or
                // abandoned.
                if (msg.`obj`.let { HandlerHook.getMessageObj(it) is FocusRequest }     ) {
                    val request = HandlerHook.getMessageObj(msg.`obj`) as FocusRequest

                    controller.initAudioManager()
                    // Without an AudioManager the release is dropped and every record stays
                    // unchanged.
                    controller.audioManager ?: return

                    controller.prepareFocus()

                    // 如果该请求存在于任一记录中，将其移除
                    if (controller.activeRequests.containsKey(request.owner) ||
                        controller.pendingRequests.containsKey(request.owner) ||
                        FeedStateHolder.isInStack(controller.focusStack, request.owner)
                    ) {
                        // 清理可能存在的旧记录
                        controller.activeRequests.remove(request.owner)
                        // The owner is removed from all three records, so it cannot stay in one of
                        // them after leaving another.
                        controller.pendingRequests.remove(request.owner)
                        FeedStateHolder.removeFromStack(controller.focusStack, request.owner)

                        // 如果没有其他活跃请求，可以安全地释放焦点
                        if (controller.activeRequests.isEmpty() &&
                            controller.pendingRequests.isEmpty() &&
                            controller.focusStack.isEmpty()
                        ) {
                            // Focus is abandoned only when no owner is left in any record. An
                            // exception from abandonAudioFocus is swallowed, and the flag is still
                            // cleared.
                            runCatching {
                                controller.audioManager?.abandonAudioFocus(controller.focusListener)
                            }
                            controller.hasAudioFocus = false
                        }
                        return
                    }
                }
            }

            // 直接设置焦点状态
            3 -> {
                // The payload must be a Boolean, or the cast throws ClassCastException.
                controller.setAudioFocus(HandlerHook.getMessageObj(msg.`obj`) as Boolean)
            }

            // 请求焦点
            1 -> {
                controller.takeIf { HandlerHook.getMessageObj(msg.`obj`) is FocusRequest}?.let { parent ->
                    val request = HandlerHook.getMessageObj(msg.`obj`) as FocusRequest

                    parent.initAudioManager()
                    parent.audioManager ?: return

                    parent.prepareFocus();

                    // 如果不是重复的请求，将当前的请求加入到缓存中
                    if (!parent.activeRequests.containsKey(request.owner)) {
                        // A new owner moves the current active entries into pendingRequests before
                        // the clear below. For example, active {A} plus a request from B gives
                        // pending {A} and active {B}. A repeat from B leaves pending as it is and
                        // replaces active with a fresh {B}.
                        parent.pendingRequests.putAll(parent.activeRequests)
                    }

                    // 清空当前活跃请求
                    parent.activeRequests.clear()

                    // 使用弱引用存储新请求
                    parent.activeRequests[request.owner] = WeakFocusRequest(
                        request.type,
                        WeakReference(request.owner),
                        request.listener?.let { WeakReference(it) },
                        request.handler?.let { WeakReference(it) }
                    )

                    val nwRequest = HandlerHook.getMessageObj(msg.`obj`).let { it as?FocusRequest}
                    val tag = nwRequest?.owner

                    // The system is asked again only when focus is not held, or when the owner
                    // equals "bg_audio_play"; that owner triggers a new request even while focus
                    // is held.
                    if (!parent.hasAudioFocus || "bg_audio_play".equals(tag)) {
                        parent.hasAudioFocus = runCatching {
                            when (parent.audioManager?.requestAudioFocus(
                                controller.focusListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN
                            )) {
                                // GRANTED, DELAYED and the codes 3 and 4 count as holding focus.
                                // Any other code, a null result or an exception sets hasAudioFocus
                                // to false.
                                AudioManager.AUDIOFOCUS_REQUEST_GRANTED,
                                AudioManager.AUDIOFOCUS_REQUEST_DELAYED,
                                3,
                                4 -> true

                                else -> false
                            }
                        }.getOrDefault(false)
                    }
                    // The flag is passed to the controller even when no new system request was
                    // made.
                    parent.setAudioFocus(parent.hasAudioFocus)
                }
            }

            4 -> {
                // The controller's own focusListener is never stored. Any other payload is stored
                // with the value 1, so repeated adds do not build up a count.
                if (HandlerHook.getMessageObj(msg.`obj`) != controller.focusListener) {
                    controller.ownerCounts.put(HandlerHook.getMessageObj(msg.`obj`), 1)
                }
            }

            5 -> {
                // The entry is removed completely, however many adds came before it.
                if (HandlerHook.getMessageObj(msg.`obj`) != controller.focusListener) {
                    controller.ownerCounts.remove(HandlerHook.getMessageObj(msg.`obj`))
                }
            }
        }
    }
}
