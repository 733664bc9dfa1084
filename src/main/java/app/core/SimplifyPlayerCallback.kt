/*
 * Turns player-engine callbacks into state changes on the owning SimplifyPlayer and into task
 * objects posted on its dispatcher. Most handlers read sourceId and uiListener when the callback
 * arrives and pass them into the task, so the task carries those values rather than reading the
 * player later. The handlers share state through fields on the player. onStart sets renderPending
 * and may stamp resumeStartTime. onComplete reports and clears the timers and renderPending. While
 * renderPending is set, onBuffering stamps lastBufferEndElapsed, which onSeekComplete later uses
 * for startup duration. onCustomEvent tears the engine down and, for some error codes, restarts
 * playback on the Ijk engine.
 */
package app.core

import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.playerkit.radar.SimRadar
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only the player reference, and all mutable state lives on that player. Apart from the
 * PlayerCache block in onBuffering, nothing here is synchronized.
 */
class SimplifyPlayerCallback(val player: SimplifyPlayer) : PlayerEngineEventListener {
    /**
     * Acts only when a uiListener is set. The first call, with completeCount at 0, posts
     * PlayStartTask before CompleteTask, and later calls post only CompleteTask.
     */
    override fun onPrepared2() {
        SimRadar.traceGroup("VIDEO@" + player.sourceId)
        val listener = player.uiListener
        if (listener != null) {
            val sourceId = player.sourceId
            // Defaults to false when the player has no videoPlayer.
            val isLooping = player.videoPlayer()?.isLooping() ?: false
            if (player.completeCount == 0) {
                val session = player.playSession()
                player.dispatcher.post(PlayStartTask(listener, sourceId, session))
            }
            player.completeCount++
            player.dispatcher.post(CompleteTask(this, listener, sourceId, isLooping))
            // The count is read after the increment, so the first report carries 1 and the second
            // carries 2.
            EventReporter9.instance().report(PlayCompleteEvent(sourceId, player.completeCount), "PlayerCallback_COMPLETE")
        }
    }

    /**
     * Runs the prepared-state logic: it posts PrepareEventTask, clears prepareDone, advances
     * status and may start or pause playback before posting StartTask.
     */
    override fun onStart() {
        SimRadar.traceGroup("VIDEO@" + player.sourceId)
        if (HardwareDecodeState.enabled) {
            val message = "SimplifyPlayerImpl, onPrepared(), surface = " + player.surface + ", mPlayer = " + player.ttPlayer + " mStatus = " + player.status + ", mPrepareOnly:" + player.prepareOnly
        }
        val alreadyPrepared = player.preparing.get()
        // Comparing with == true means a null flag value counts as off. When the flag is on and
        // preparing is already set, nothing is posted and no state changes.
        if (PlayerFeatureFlags.skipDuplicatePrepare.value == true && alreadyPrepared) {
            return
        }
        val sourceId = player.sourceId
        player.dispatcher.post(PrepareEventTask(null, sourceId))
        player.prepareDone = false
        val currentStatus = player.status
        // Only status 1 advances, to 2, and status 5 pauses. Any other status passes straight to
        // the StartTask post.
        if (currentStatus == 1) {
            if (player.sessionCallback != null) {
                player.setBufferingState(false)
            }
            player.status = 2
            // Stays true until onComplete or a buffering end clears it. onBuffering uses it to
            // stamp the first buffer end and to allow BufferingStartTask before any playback.
            player.renderPending = true
            if (player.autoStart) {
                // Stamped whenever autoStart is set, even in prepareOnly mode, so onComplete can
                // later report the time since this point. start() itself is skipped for
                // prepareOnly.
                player.resumeStartTime = System.currentTimeMillis()
                if (!player.prepareOnly) {
                    player.start()
                }
            }
        } else if (currentStatus == 5) {
            player.pause()
        }
        val reportSourceId = player.sourceId
        val reportListener = player.uiListener
        player.dispatcher.post(StartTask(this, reportListener, reportSourceId))
    }

    override fun onPause() {
        SimRadar.traceGroup("VIDEO@" + player.sourceId)
        player.setBufferingState(false)
        val sourceId = player.sourceId
        val listener = player.uiListener
        player.dispatcher.post(PauseTask(this, listener, sourceId))
    }

    override fun onStop() {
        SimRadar.traceGroup("VIDEO@" + player.sourceId)
        // Clears the shared holder only when it equals this player, so the holder is left alone
        // when it points at another player.
        val current = ActivePlayerHolder.active
        if (current == player) {
            ActivePlayerHolder.active = null
        }
        val sourceId = player.sourceId
        val listener = player.uiListener
        player.dispatcher.post(StopTask(listener, sourceId))
    }

    /**
     * Runs the first-frame (render) path: it notifies render listeners, posts RenderReportTask,
     * and reports the start and resume latencies once each.
     */
    override fun onComplete() {
        SimRadar.keyScan("SimplifyPlayerImpl", "onRender", player.sourceId)
        val flagValue = PlayerFeatureFlags.renderSkipFlag.value
        // Only an explicit false submits RenderTask to the executor. A null or true flag flushes
        // the dispatcher.
        if (flagValue == false) {
            val task = RenderTask(this)
            AppContextHolder.executor.submit(task)
        } else {
            PlayerDispatcher.flush()
        }
        if (HardwareDecodeState.enabled) {
            val message = "SimplifyPlayerImpl, onRender mUIPlayListener:" + player.uiListener
        }
        val sourceId = player.sourceId
        // Global listeners run before the listeners keyed by this sourceId, and neither runs when
        // sourceId is null.
        if (sourceId != null) {
            for (item in RenderEventHub.globalListeners) {
                item.accept(sourceId)
            }
            val set = RenderEventHub.keyedListeners[sourceId]
            if (set != null) {
                for (item in set) {
                    item.accept(sourceId)
                }
            }
        }
        if (player.uiListener != null) {
            val player0 = player.ttPlayer
            val isSurfaceView = player0?.getProperty(SurfaceViewKey) == true
            val videoInfo = player0?.getVideoInfo()
            PlayTraceRecorder.instance.record(player.traceKey, "player_on_render")
            val sourceIdLocal = player.sourceId
            // The !! throws when the player has no request, so a render with a listener requires a
            // request.
            val fromCache = player.request!!.fromCache
            val listenerLocal = player.uiListener
            val quality = if (videoInfo == null || player0 == null) {
                null
            } else {
                SimplifyPlayer.bitrateInfo(player0, videoInfo)
            }
            // Without engine or video info these defaults apply: level 0, hdr -1, profile -1,
            // target -1, next 0, hdr flag false.
            val currentLevel = quality?.currentLevel ?: 0
            val hdrLevel = quality?.hdrLevel ?: -1
            val profile = quality?.codecProfile ?: -1
            val targetLevel = quality?.targetLevel ?: -1
            val nextLevel = quality?.nextLevel ?: 0
            val renderedLevel = quality?.hdr ?: false
            val previousLevel = player.currentLevel
            // Switches level only when both values lie in 0..2 and differ. For example, previous 1
            // and target 2 calls setLevel(2). A default target of -1 is skipped.
            if (previousLevel != targetLevel && previousLevel >= 0 && 2 >= previousLevel && targetLevel >= 0 && 2 >= targetLevel) {
                player.setLevel(targetLevel)
            }
            // HDR mode turns on only when hdrLevel is exactly 2, so the -1 default turns it off.
            player.setHdrMode(hdrLevel == 2)
            val nowMs = System.currentTimeMillis()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val isInitializing = player.isInitializing()
            val session = player.playSession()
            SimplifyPlayer.sequence.get()
            val task = RenderReportTask(this, listenerLocal, session, nowMs, elapsedRealtime, isSurfaceView, sourceIdLocal, isInitializing, currentLevel, profile, previousLevel, targetLevel, nextLevel, fromCache, renderedLevel)
            val request = player.request
            // A frontQueue request puts the report ahead of queued work. It uses the dispatcher's
            // taskQueue when one exists and otherwise posts at the front of the handler queue.
            if (request != null && request.frontQueue) {
                val dispatcher = player.dispatcher
                val queue = dispatcher.taskQueue
                if (queue != null) {
                    queue.enqueue(task)
                } else {
                    HandlerHook.postAtFrontOfQueue(dispatcher.handler, task)
                }
            } else {
                player.dispatcher.post(task)
            }
        } else {
            // With no listener no report is posted: the dispatcher is flushed and the missing
            // listener is reported as an exception.
            NullListenerEvent()
            PlayerDispatcher.flush()
            ExceptionReporter.report("IE-ListenerNull")
        }
        // One-shot start latency: duration = now − startTimeMs, for example 1350 − 1000 = 350 ms.
        // It is reported only when positive, and startTimeMs returns to -1 in both branches, so
        // later renders skip this block.
        if (player.sessionCallback != null && player.startTimeMs != -1L) {
            val duration = System.currentTimeMillis() - player.startTimeMs
            if (duration > 0) {
                val tracker = player.playTracker
                val key = tracker.startKey()
                val playerType = player.engineType
                val isBackend = player.request!!.isPreload
                var resolvedLevel = player.currentLevel
                // Unmatched engine types fall back to the generic report type.
                val type = when (playerType) {
                    PlayerEngineType.EXO -> "aweme_movie_play_exo"
                    PlayerEngineType.TT -> "aweme_movie_play_tt"
                    PlayerEngineType.IjkHardware -> "aweme_movie_ijk_hardware"
                    PlayerEngineType.TT_IJK_ENGINE -> "aweme_movie_tt_ijk_engine"
                    else -> "aweme_movie_play"
                }
                val isForeground = PlayMonitorHolder.monitor.reporter()
                isForeground.reportPlayStart(resolvedLevel, duration, key, type, isBackend)
                // The success report's flag is true only when the current level is 1.
                isForeground.reportPlaySuccess(duration, key, type, isBackend, resolvedLevel == 1)
                if (!PlayerFeatureFlags.reportDisabled()) {
                    // Any failure while building or sending the report is caught and routed to
                    // ensureNotReachHere, so the rest of onComplete still runs.
                    try {
                        val json = JSONObject()
                        json.put("key", key)
                        json.put("player_type", type)
                        JSONObject().put("duration", duration)
                        AppContextHolder.monitor().reportNow()
                    } catch (ignored: Throwable) {
                        AppContextHolder.monitor().ensureNotReachHere()
                    }
                }
                player.startTimeMs = -1L
            } else {
                player.startTimeMs = -1L
            }
        }
        // Same one-shot pattern for the resume timer stamped by onStart, but keyed by the
        // tracker's endKey and with TT_HARDWARE mapped to its own type.
        if (player.sessionCallback != null && player.resumeStartTime != -1L) {
            val duration = System.currentTimeMillis() - player.resumeStartTime
            if (duration > 0) {
                val tracker = player.playTracker
                val key = tracker.endKey()
                val playerType = player.engineType
                val isBackend = player.request!!.isPreload
                var resolvedLevel = player.currentLevel
                val type = when (playerType) {
                    PlayerEngineType.EXO -> "aweme_movie_play_exo"
                    PlayerEngineType.TT -> "aweme_movie_play_tt"
                    PlayerEngineType.IjkHardware -> "aweme_movie_ijk_hardware"
                    PlayerEngineType.TT_IJK_ENGINE -> "aweme_movie_tt_ijk_engine"
                    PlayerEngineType.TT_HARDWARE -> "aweme_movie_tt_hardware"
                    else -> "aweme_movie_play"
                }
                val isForeground = PlayMonitorHolder.monitor.reporter()
                isForeground.reportPlayResume(resolvedLevel, duration, key, type, isBackend)
                isForeground.reportPlayResumeEnd(duration, key, type, isBackend, resolvedLevel == 1)
                if (!PlayerFeatureFlags.reportDisabled()) {
                    try {
                        val json = JSONObject()
                        json.put("key", key)
                        json.put("player_type", type)
                        JSONObject().put("duration", duration)
                        AppContextHolder.monitor().reportNow()
                    } catch (ignored: Throwable) {
                        AppContextHolder.monitor().ensureNotReachHere()
                    }
                }
                player.resumeStartTime = -1L
            } else {
                player.resumeStartTime = -1L
            }
        }
        // Cleared last, so a later buffering end no longer counts as the startup buffer end.
        player.renderPending = false
    }

    /**
     * Hands the one-shot preRenderListener to ReadyTask and clears the request's session handle.
     * readyForDisplay is set only in prepareOnly mode.
     */
    override fun onReadyForDisplay() {
        SimRadar.keyScan("SimplifyPlayerImpl", "onReadyForDisplay", player.sourceId)
        val message = "SimplifyPlayerImpl, onReadyForDisplay, sourceId:" + player.sourceId
        if (player.prepareOnly) {
            player.readyForDisplay = true
        }
        val sourceId = player.sourceId
        val preRenderListener = player.preRenderListener
        // Cleared before posting, so a second callback posts a ReadyTask with a null listener.
        player.preRenderListener = null
        player.request?.sessionHandle = null
        player.dispatcher.post(ReadyTask(preRenderListener, sourceId))
    }

    /**
     * Gathers playback and decoder statistics into a JSON object and posts them, with a copy of
     * the engine stat map, in ResetReportTask. It also clears the active-player holder the same
     * way onStop does.
     */
    override fun onSeekComplete() {
        SimRadar.traceGroup("VIDEO@" + player.sourceId)
        val current = ActivePlayerHolder.active
        if (current == player) {
            ActivePlayerHolder.active = null
        }
        val sourceId = player.sourceId
        val listener = player.uiListener
        val stats = JSONObject()
        // Any exception in this block silently drops the fields not yet added. The engine counters
        // below are still added.
        try {
            player.commitStats()
            stats.put("is_super_resolution", false)
            val player0 = player.ttPlayer
            val videoInfo0 = player0?.getVideoInfo()
            // A bitrate of 0 is reported when the engine or its video info is missing.
            val bitrate = if (player0 == null || videoInfo0 == null) {
                0L
            } else {
                SimplifyPlayer.bitrateInfo(player.ttPlayer, videoInfo0).bitrate
            }
            stats.put("play_bitrate", bitrate)
            val ezPlayer = player.getFloatStat(11).toInt()
            stats.put("sr_fail_reason", ezPlayer)
            stats.put("sr_per_effect_average_time", player.getStat(SrPerEffectAverageTimeKey))
            stats.put("sr_effect_error_code", player.getStat(SrEffectErrorCodeKey))
            stats.put("sr_effect_error_str", player.getStat(SrEffectErrorStrKey))
            val specialFlag = player.getFloatStat(12)
            stats.put("sr_algorithm_type", specialFlag)
            val videoLevel = player.getFloatStat(13)
            stats.put("audio_codec_format", videoLevel)
            val currentLevel = player.getFloatStat(14)
            stats.put("audio_bitrate", currentLevel)
            val actionType = player.request?.actionType
            stats.put("action_type", actionType ?: "")
            // new_key and play_url are added only when the request has hasNewKey set.
            if (player.request?.hasNewKey == true) {
                stats.put("new_key", player.newKey)
                stats.put("play_url", player.playUrl)
            }
            val hwCodecInfo = player.getFloatStat(16)
            stats.put("engine_hash", hwCodecInfo)
            val codecInfo = player.getFloatStat(17)
            stats.put("surface_hash", codecInfo)
            // Added only when both stamps are set. For example, a request start of 5000 and a
            // buffer end of 5800 give user_startup_dur 800.
            val startMs = player.request?.startTimeMs ?: -1L
            if (startMs != -1L) {
                val bufferEnd = player.lastBufferEndElapsed
                if (bufferEnd != -1L) {
                    stats.put("user_startup_dur", bufferEnd - player.request!!.startTimeMs.toLong())
                }
            }
            // srInitCount is read through the SimplifyPlayer class, so the limit applies across
            // players. With a limit of 3, only the first three calls attach hw_codec_info. A
            // non-numeric flag value throws into the catch above.
            val hwLimit = (PlayerFeatureFlags.hwInfoLimit.value as Number).toInt()
            if (SimplifyPlayer.srInitCount < hwLimit) {
                SimplifyPlayer.srInitCount++
                val codecInfoJson = JSONObject()
                // Each read uses the cached limits and queries "video/avc" or "video/hevc" only
                // while the cache is null, storing the result back. A null result is stored and
                // queried again on the next read.
                val avcLimits = CodecCapabilityCache
                val avcLimits1 = avcLimits.avcLimits
                val avcLimits2 = if (avcLimits1 == null) {
                    avcLimits.queryLimits("video/avc")
                } else {
                    avcLimits1
                }.also {
                    avcLimits.avcLimits = it
                }
                // A missing decoder yields an empty name and -1 for the width and height limits.
                codecInfoJson.put("264_decoder_name", avcLimits2?.name ?: "")
                val avcMaxWidth = avcLimits.avcLimits
                val avcMaxWidth1 = if (avcMaxWidth == null) {
                    avcLimits.queryLimits("video/avc")
                } else {
                    avcMaxWidth
                }.also {
                    avcLimits.avcLimits = it
                }
                codecInfoJson.put("264_width_limit", avcMaxWidth1?.maxWidth ?: -1)
                val avcMaxHeight = avcLimits.avcLimits
                val avcMaxHeight1 = if (avcMaxHeight == null) {
                    avcLimits.queryLimits("video/avc")
                } else {
                    avcMaxHeight
                }.also {
                    avcLimits.avcLimits = it
                }
                codecInfoJson.put("264_height_limit", avcMaxHeight1?.maxHeight ?: -1)
                val hevcLimits = avcLimits.hevcLimits
                val hevcLimits1 = if (hevcLimits == null) {
                    avcLimits.queryLimits("video/hevc")
                } else {
                    hevcLimits
                }.also {
                    avcLimits.hevcLimits = it
                }
                codecInfoJson.put("bytevc1_decoder_name", hevcLimits1?.name ?: "")
                val hevcMaxWidth = avcLimits.hevcLimits
                val hevcMaxWidth1 = if (hevcMaxWidth == null) {
                    avcLimits.queryLimits("video/hevc")
                } else {
                    hevcMaxWidth
                }.also {
                    avcLimits.hevcLimits = it
                }
                codecInfoJson.put("bytevc1_width_limit", hevcMaxWidth1?.maxWidth ?: -1)
                val hevcMaxHeight = avcLimits.hevcLimits
                val hevcMaxHeight1 = if (hevcMaxHeight == null) {
                    avcLimits.queryLimits("video/hevc")
                } else {
                    hevcMaxHeight
                }.also {
                    avcLimits.hevcLimits = it
                }
                codecInfoJson.put("bytevc1_height_limit", hevcMaxHeight1?.maxHeight ?: -1)
                stats.put("hw_codec_info", codecInfoJson)
            }
            PlayerFeatureFlags.sync()
        } catch (ignored: Exception) {
        }
        val now = System.currentTimeMillis()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val session = player.playSession()
        session.firstFrameInfo = player.getStat(FirstFrameInfoKey)
        // Missing engine counters default to 0.
        val seekCount = player.getStat(PlayerSeekCountKey) ?: 0
        val seekTime = player.getStat(PlayerTotalSeekTimeKey) ?: 0L
        val uPauseCount = player.getStat(UserPauseCountKey) ?: 0
        val uPauseTime = player.getStat(TotalUserPauseTimeKey) ?: 0L
        val hasSpeed = player.getStat(HasSetSpeedKey) ?: 0
        // The ttvqm string is skipped when the flag disables it, and it is added only when not
        // empty.
        val ttvqm = if (PlayerFeatureFlags.seekTtvqmDisabled()) null else player.getStat(PlayerTtvqmStringKey)
        try {
            stats.put("engine_seek_count", seekCount)
            stats.put("engine_seek_time", seekTime)
            stats.put("engine_uPause_count", uPauseCount)
            stats.put("engine_uPause_time", uPauseTime)
            // Pause counters of this kind are always reported as zero here.
            stats.put("engine_tPause_count", 0)
            stats.put("engine_tPause_time", 0L)
            stats.put("engine_has_speed", hasSpeed)
            if (!TextUtils.isEmpty(ttvqm)) {
                stats.put("engine_ttvqm_string", ttvqm)
            }
        } catch (ignored: JSONException) {
        }
        val rawStats = player.getStat(PlayerStatKey)
        // The !! throws when the engine has no stat map. The HashMap copy gives the posted task
        // its own snapshot, separate from the engine's map.
        val copied = HashMap(rawStats!!)
        if (sourceId != null) {
            for (item in StringEventHubB.globalListeners) {
                item.accept(sourceId)
            }
            val set = StringEventHubB.keyedListeners[sourceId]
            if (set != null) {
                for (item in set) {
                    item.accept(sourceId)
                }
            }
        }
        // Timestamps, session and both stat sets travel inside the task, so the listener sees
        // values from this callback.
        player.dispatcher.post(ResetReportTask(this, listener, sourceId, session, now, elapsedRealtime, copied, stats))
    }

    override fun onSpeedChanged(speed: Float, type: Int) {
        val sourceId = player.sourceId
        val listener = player.uiListener
        player.dispatcher.post(SpeedTask(listener, sourceId, type, speed))
    }

    /**
     * Posts an InfoTask holding a newly created ErrorInfo for the current source and listener.
     */
    override fun onInfo(arg1: Int, arg2: Int, extra: String) {
        val listener = player.uiListener
        val sourceId = player.sourceId
        val info = ErrorInfo()
        player.dispatcher.post(InfoTask(listener, sourceId, info))
    }

    /**
     * Posts ResumeTask only when a uiListener is set.
     */
    override fun onLoop() {
        if (HardwareDecodeState.enabled) {
            val message = "SimplifyPlayerImpl, onRenderFromResume mUIPlayListener:" + player.uiListener
        }
        val listener = player.uiListener
        if (listener != null) {
            player.dispatcher.post(ResumeTask(this, listener))
        }
    }

    override fun onRelease() {
        SimRadar.traceGroup("VIDEO@" + player.sourceId)
        val sourceId = player.sourceId
        val listener = player.uiListener
        player.dispatcher.post(ReleaseTask(this, listener, sourceId))
    }

    /**
     * Handles an engine failure. prepareOnly players only clear pendingRender. Otherwise the
     * engine is torn down, and the error either goes to the listener as a failure or triggers a
     * restart on the Ijk engine.
     */
    override fun onCustomEvent(errorType: Int, errorCode: Int, message: Any?, extra: Map<String, Any?>?) {
        if (player.prepareOnly) {
            player.request?.pendingRender = false
            return
        }
        val retryEnabled = player.engineType != PlayerEngineType.Ijk && player.ttPlayer?.retryConfig?.enabled == true
        var dronePluginId = false
        // A retryable error needs errorType -10000 with code -1000 or -2000, on an Ijk engine or
        // on another engine whose retry config is enabled. Retryable errors skip the failure trace
        // and FailTask.
        if ((retryEnabled || player.engineType == PlayerEngineType.Ijk) && errorType == -10000) {
            if (errorCode == -1000 || errorCode == -2000) {
                dronePluginId = true
            }
        }
        if (!dronePluginId) {
            PlayTraceRecorder.instance.record(player.traceKey, "player_on_failed")
        }
        if (!dronePluginId) {
            val errorInfo = PlayError(player.sourceId, player.currentLevel, errorType, errorCode, message)
            errorInfo.extras = extra
            val sourceChanged = player.sourceHolder
            // Marks whether the source changed by comparing the holder's current and previous
            // values with !=.
            errorInfo.sourceChanged = sourceChanged.current != sourceChanged.previous
            errorInfo.sourceUrl = player.sourceUrl
            errorInfo.preparing = if (player.isRetrying()) 1 else 0
            errorInfo.fromCount = SimplifyPlayer.sequence.get()
            val id = player.sourceId
            val listener = player.uiListener
            val session = player.playSession()
            player.dispatcher.post(FailTask(listener, errorInfo, id, session))
        }
        // The surface is detached before release, then the engine reference, surface reference and
        // status are reset, so later callbacks see no engine.
        if (player.ttPlayer != null) {
            player.ttPlayer!!.attachSurface(null)
            player.ttPlayer!!.release()
            player.ttPlayer = null
            player.surfaceRef.set(null)
            player.status = 0
        }
        // Both latency timers reset, so a render after a restart does not report time from the
        // failed attempt.
        player.startTimeMs = -1L
        player.resumeStartTime = -1L
        // At most 10 restarts. For example, Ijk engine, type -10000, code -2000 and retryCount 3
        // move the count to 4 and replay. At 10, the engine is only torn down and no FailTask is
        // posted.
        if (dronePluginId && player.retryCount < 10) {
            player.retryCount++
            PlayTraceRecorder.instance.record(player.traceKey, "player_try_play")
            player.engineType = PlayerEngineType.Ijk
            // Replays the same request, source and autoStart setting on the Ijk engine, then tells
            // the listener about the retried error.
            player.playInternal(player.request, player.sourceId, player.autoStart, 0L, false)
            val listener = player.uiListener
            if (listener != null) {
                val id = player.sourceId
                val retryError = PlayError(id, player.currentLevel, errorType, errorCode, message)
                retryError.sourceUrl = player.sourceUrl
                player.dispatcher.post(RetryFailTask(listener, retryError, id))
            }
        }
    }

    /**
     * Marks this player as the active one, the counterpart of the clearing in onStop and
     * onSeekComplete, and dispatches the source on the string event bus before posting ResetTask.
     */
    override fun onReset() {
        SimRadar.traceGroup("VIDEO@" + player.sourceId)
        ActivePlayerHolder.active = player
        val sourceId = player.sourceId
        val listener = player.uiListener
        val session = player.playSession()
        StringEventBus.dispatch(sourceId)
        player.dispatcher.post(ResetTask(listener, sourceId, session))
    }

    override fun onVolumeChanged(volume: Float) {
        val listener = player.uiListener
        val sourceId = player.sourceId
        player.dispatcher.post(VolumeTask(listener, sourceId, volume))
    }

    override fun onMuteChanged(mute: Boolean) {
        val sourceId = player.sourceId
        val listener = player.uiListener
        player.dispatcher.post(MuteTask(listener, sourceId, mute))
    }

    /**
     * Posts the position with the source captured at callback time.
     */
    override fun onProgress(position: Long) {
        val sourceId = player.sourceId
        val listener = player.uiListener
        player.dispatcher.post(ProgressTask(listener, position, sourceId))
    }

    override fun onExtraEvent(eventType: Int, metadata: JSONObject) {
        val listener = player.uiListener
        val sourceId = player.sourceId
        player.dispatcher.post(CustomTask(listener, sourceId, eventType, metadata))
    }

    override fun onTimedEvent(eventType: Int, timestamp: Long) {
        val sourceId = player.sourceId
        val listener = player.uiListener
        player.dispatcher.post(TimedTask(listener, timestamp, sourceId, eventType))
    }

    override fun onBuffering(buffering: Boolean) {
        if (buffering) {
            SimRadar.traceGroup("SimBuffer").mark("buffer")
        } else {
            SimRadar.traceGroup("SimBuffer").mark("buffer")
        }
        val sourceId = player.sourceId
        // On a buffering end, the elapsed-time stamp is taken only while the first frame is still
        // pending. That stamp feeds user_startup_dur in onSeekComplete.
        if (!buffering) {
            if (player.renderPending) {
                player.lastBufferEndElapsed = SystemClock.elapsedRealtime()
            }
            player.renderPending = false
            val listener = player.uiListener
            val session = player.playSession()
            player.dispatcher.post(BufferingEndTask(listener, sourceId, session))
            val cache = PlayerCache.instance
            val now = System.currentTimeMillis()
            // Locks the shared cache so that finding or creating a record and closing its segment
            // happen as one step. Index 0 of records and of segments holds the newest entry.
            synchronized(cache) {
                if (!TextUtils.isEmpty(sourceId)) {
                    // Reuse the newest record when it belongs to this source, otherwise start a new one
                    var record = if (cache.records.size > 0) cache.records[0] else null
                    if (record == null || !TextUtils.equals(record.sourceId, sourceId)) {
                        record = BufferRecord(sourceId)
                        cache.records.add(0, record)
                    }
                    // Close the latest still-open buffering segment
                    if (record.segments.size > 0) {
                        val segment = record.segments[0]
                        // An endTime of 0 marks an open segment, so an already-closed segment
                        // keeps its end time.
                        if (segment != null && segment.endTime == 0L) {
                            segment.endTime = now
                        }
                    }
                }
            }
        } else {
            if (player.uiListener != null) {
                val ttPlayer = player.ttPlayer
                // Reads as (engine present and played duration non-zero) or renderPending. This
                // allows BufferingStartTask once playback has progressed or while the first frame
                // is pending.
                if (ttPlayer != null && ttPlayer.playedDuration() != 0L || player.renderPending) {
                    val listener = player.uiListener
                    val session = player.playSession()
                    player.dispatcher.post(BufferingStartTask(listener, sourceId, session))
                }
            }
            // The buffering-start timestamp is recorded even when no listener is set.
            PlayerCache.instance.recordTimestamp(System.currentTimeMillis(), sourceId)
        }
    }

    /**
     * Frame events are forwarded only when a uiListener is set.
     */
    override fun onFrameAboutToBeRendered(frameType: Int, presentationTime: Long, timestampNs: Long, metadata: Map<Int, String>) {
        val listener = player.uiListener
        if (listener != null) {
            player.dispatcher.post(FrameTask(listener, frameType, presentationTime, timestampNs, metadata))
        }
    }
}
