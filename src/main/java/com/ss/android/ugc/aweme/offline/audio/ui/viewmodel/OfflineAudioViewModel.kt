/*
 * Holds the state of an offline audio player screen and turns UI intents into calls on a shared
 * player, with an optional secondary media-box player beside it. Callers send numeric intents to
 * dispatchPlayerAction, which registers both player listeners on its first call and then pauses,
 * toggles, starts, seeks, stops or moves to the next or previous item. Moving through the list
 * skips locked items, wrapping around, and ends in selectAudio, which starts playback and then
 * publishes the new current audio. Loading runs on Dispatchers.Default through external load
 * functions, and release and onCleared undo the listener registrations.
 */
package com.ss.android.ugc.aweme.offline.audio.ui.viewmodel

import X.AbEnableGate
import X.AudioConfig
import X.AudioPlayer
import X.AudioThresholdConfig
import X.AudioUtils
import X.BaseViewModel
import X.CoroutineScopeFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import X.MediaBoxService
import X.MediaBoxUIFactory
import X.OfflineAudio
import X.PlaybackConfig
import X.PlaybackTracker
import X.PlayerAnalytics
import X.PlayerHelper
import X.PlayerListener
import X.PlayerManager
import X.PlayerState
import X.ProgressController
import X.SecondaryPlayerListener
import X.ServiceLocator
import X.ServiceRegistry
import X.StringTable
import X.fetchAudios
import X.loadAudioListTask
import X.loadLocalAudios
import X.viewModelScope
import com.ss.android.ugc.aweme.offline.audio.ui.main.OfflineAudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OfflineAudioViewModel : BaseViewModel() {

      /**
       * Wall-clock start of the current play, or 0 when nothing is being timed; pause and release
       * log it through PlayerAnalytics and then reset it to 0.
       */
      private var lastPlayTime = 0L
      /**
       * Makes release run its teardown at most once per instance; it is never set back to false.
       */
      private var released = false
      /**
       * Replay of 1 lets a collector that subscribes late still receive the last result of
       * hasPlayableAudio.
       */
      val handler = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.SUSPEND)
      val playerState = PlayerState()
      val playerService: PlayerManager = ServiceRegistry.getService(
               PlayerManager::class.java,
               StringTable.getArray(127)
            )
      val mediaBoxService: MediaBoxService =
            (ServiceLocator.find("com.ss.android.ugc.mediabox.MediaBoxUIService") as MediaBoxUIFactory).create()
      val playerHelper: PlayerHelper = PlayerHelper(playerState)
      val progressController = ProgressController(playerState)
      private val audioPlayer = AudioPlayer(playerService, mediaBoxService)
      private var playerListener: PlayerListener? = null
      private var secondaryPlayerListener: SecondaryPlayerListener? = null
      private val playbackTracker = PlaybackTracker(playerState)

      /**
       * Read by hasPlayableAudio and loadOfflineAudios; playback navigation uses audiosMain and
       * audiosAlt instead.
       */
      private var audioList = emptyList<OfflineAudio>()
      val actionChannel = MutableSharedFlow<Any>(1, 0, BufferOverflow.SUSPEND)
      private val refreshChannel = MutableSharedFlow<Any>()
      private val commandChannel = MutableSharedFlow<Boolean>()

      private val _currentAudio = MutableStateFlow<OfflineAudio?>(null)
      val currentAudioState: StateFlow<OfflineAudio?> = _currentAudio.asStateFlow()
      private val _isLoading = MutableLiveData<Boolean>(null)
      /**
       * Value 2 makes playNext and playPrevious walk audiosAlt; value 1 is passed to play as its
       * boolean argument.
       */
      private var listMode = 0
      private val _progress = MutableStateFlow(0L)
      val progressState: StateFlow<Long> = _progress.asStateFlow()
      val playerEventFlow = MutableSharedFlow<Any>(1, 0, BufferOverflow.SUSPEND)
      val isLoadingLiveData: LiveData<Boolean> = _isLoading
      private val _statusText = MutableLiveData<String>()
      val statusTextLiveData: LiveData<String> = _statusText
      private val _skippedUnavailable = MutableLiveData<Boolean>()
      val skippedUnavailableLiveData: LiveData<Boolean> = _skippedUnavailable

      private var loadJob: Job? = null

      /**
       * Must be non-empty or dispatchPlayerAction returns early, even when listMode points
       * navigation at audiosAlt.
       */
      private var audiosMain = emptyList<OfflineAudio>()
      private var audiosAlt = emptyList<OfflineAudio>()

      /**
       * Emits true when the threshold is 2 or more; otherwise emits whether any audio in audioList
       * is not cached, so an empty list gives false.
       */
      suspend fun hasPlayableAudio() {
         val threshold = AudioThresholdConfig.threshold()
         val hasPlayable = if (threshold >= 2) {
            true
         } else {
            audioList
               .filterNot { audio ->
                  AudioUtils.isCached(audio)
               }
               .any()
         }
         handler.emit(hasPlayable)
      }

      /**
       * Stays -1 until loadAudioList records the time a load started.
       */
      private var loadStartTime = -1L

      /**
       * Stops playback, empties the queue and detaches the listeners. Because the listener fields
       * are cleared, a later dispatchPlayerAction registers new ones.
       */
      fun release() {
            if (released) {
               return
            }
            released = true
            val player = audioPlayer
            val listener = playerListener
            val secondaryListener = secondaryPlayerListener

            player.isPlaying = false
            player.playQueue.clear()
            player.getPlayer().stop()
            if (listener != null) {
               player.getPlayer().setListener(null)
               playerService.removeListener(listener)
            }

            // Sets a flag on the registry itself, so every user of ServiceRegistry sees it, not
            // only this view model.
            ServiceRegistry.isReleased = true

            if (AudioConfig.isSecondaryEnabled()) {
               player.getSecondaryHolder().release()
               if (secondaryListener != null) {
                  player.getSecondaryHolder().setListener(null)
                  mediaBoxService.unregister(secondaryListener)
               }
            }

            playerListener = null
            secondaryPlayerListener = null
            // The boolean passed is true while the activity is not in the background.
            PlayerAnalytics.logProgress(lastPlayTime, !OfflineAudioActivity.isBackground)
            lastPlayTime = 0
      }

      /**
       * With a list already present, only local audios are reloaded and that job is not kept;
       * otherwise the fetch job is kept in loadJob so loadAudioList can cancel it.
       */
      fun loadOfflineAudios() {
         if (audioList.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.Default) {
               loadLocalAudios(this@OfflineAudioViewModel)
            }
            return
         }
         loadJob = viewModelScope.launch(Dispatchers.Default) {
            fetchAudios(this@OfflineAudioViewModel)
         }
      }

      // flags: bit 2 drops the audio, bit 4 seeks from -1 instead of 0, bit 8 turns analytics off
      fun dispatchPlayerAction(
         intent: Long,
         audio: OfflineAudio? = null,
         reportAnalytics: Boolean = false,
         flags: Int = 12
      ) {
         // The default flags value 12 sets bits 4 and 8, so a call that passes no flags seeks from
         // -1 and never tracks, whatever reportAnalytics says.
         val audioToUse = if (flags and 2 != 0) null else audio
         val beginTime = if (flags and 4 != 0) {
            -1L
         } else {
            0L
         }
         val shouldTrack = if (flags and 8 != 0) false else reportAnalytics

         // Listeners are created lazily. If the secondary player is enabled but its listener is
         // missing, a new primary listener is added as well.
         if (playerListener == null || (AudioConfig.isSecondaryEnabled() && secondaryPlayerListener == null)) {
            val listener = PlayerListener(this@OfflineAudioViewModel)
            playerService.addListener(listener)
            playerListener = listener

            if (AudioConfig.isSecondaryEnabled()) {
               val secondaryListener = SecondaryPlayerListener(this@OfflineAudioViewModel)
               audioPlayer.secondaryListener = secondaryListener
               mediaBoxService.register(secondaryListener)
               secondaryPlayerListener = secondaryListener
            }
         }

         // Every intent, including pause and stop, is ignored while audiosMain is empty.
         if (audiosMain.isEmpty()) {
            _isLoading.value = false
            return
         }

         when (intent) {
            // pause
            2L -> {
               audioPlayer.pause()
               PlayerAnalytics.logProgress(lastPlayTime, !OfflineAudioActivity.isBackground)
               lastPlayTime = 0
            }
            // toggle play / pause
            512L -> {
               // Any value other than false, including the initial null, counts as playing, so the
               // toggle pauses and returns without starting audio.
               if (_isLoading.value != false) {
                  audioPlayer.pause()
                  PlayerAnalytics.logProgress(lastPlayTime, !OfflineAudioActivity.isBackground)
                  lastPlayTime = 0
                  if (shouldTrack) {
                     trackPlayerClick(true, false)
                  }
                  return
               }

               audioToUse?.let {
                  // Resumes only when the same audio id is current and the tracker has nothing
                  // pending; otherwise the audio starts from scratch and a new timing window
                  // opens.
                  val shouldResume = if (_currentAudio.value?.id == it.id) {
                     playbackTracker.pending == null
                  } else {
                     false
                  }

                  if (shouldResume) {
                     audioPlayer.resume()
                  } else {
                     audioPlayer.play(it, listMode == 1)
                     if (PlaybackConfig.isTrackingEnabled()) {
                        playbackTracker.track(it)
                     }
                     lastPlayTime = System.currentTimeMillis()
                  }
               }

               if (shouldTrack) {
                  trackPlayerClick(false, false)
               }
            }
            // next
            32L -> {
               playNext(false, shouldTrack)
            }
            // start
            4L -> {
               audioToUse?.let { playing ->
                  audioPlayer.play(playing, listMode == 1)
                  if (PlaybackConfig.isTrackingEnabled()) {
                     playbackTracker.track(playing)
                  }
                  lastPlayTime = System.currentTimeMillis()
               }
            }
            // previous
            16L -> {
               playPrevious(false, shouldTrack)
            }
            // seek
            256L -> {
               // Clearing pending means the next toggle on the current audio resumes instead of
               // restarting it.
               playbackTracker.pending = null
               val player = audioPlayer
               val current = _currentAudio.value
               if (current != null) {
                  isLoadingLiveData.value
                  player.seekTo(current, beginTime)
               }
            }
            // stop
            1L -> {
               audioPlayer.getPlayer().stop()
            }
         }
      }

      /**
       * A click or an automatic advance is reported as a switch, and auto is passed as the
       * background flag.
       */
      fun playNext(auto: Boolean, click: Boolean) {
         val list = if (listMode == 2) audiosAlt else audiosMain
         if (list.isEmpty()) {
            _isLoading.postValue(false)
            _currentAudio.value = null
            return
         }

         if (auto || click) {
            val isBackground = auto
            trackPlayerSwitch(true, isBackground)
         }

         // An audio that is not in the list gives -1 + 1 = 0, so playback starts at the first
         // item. With 3 items and index 2 current, 3 is past the end and wraps to 0.
         var index = list.indexOf(_currentAudio.value)
         index += 1
         if (index == -1 || index > list.size - 1) {
            index = 0
         }

         // At most list.size candidates are checked, wrapping at the end. Each locked one posts
         // skippedUnavailable. If every item is locked, nothing is selected.
         var checked = 0
         while (checked < list.size && index < list.size) {
            val candidate = list[index]
            if (!candidate.isLocked) {
               selectAudio(candidate, true)
               return
            }
            index += 1
            if (index == list.size) {
               index = 0
            }
            checked++
            _skippedUnavailable.postValue(true)
         }
      }

      /**
       * Mirrors playNext but walks backwards and reports the switch with isNext false.
       */
      fun playPrevious(auto: Boolean, click: Boolean) {
         val list = if (listMode == 2) audiosAlt else audiosMain
         if (list.isEmpty()) {
            _isLoading.postValue(false)
            _currentAudio.value = null
            return
         }

         if (auto || click) {
            val isBackground = auto
            trackPlayerSwitch(false, isBackground)
         }

         // A current audio that is not in the list, or the first item being current, both start
         // from the last index, size - 1.
         var index = list.indexOf(_currentAudio.value)
         index = if (index != -1) {
            val previous = index - 1
            if (previous < 0) {
               list.size - 1
            } else {
               previous
            }
         } else {
            list.size - 1
         }

         var checked = 0
         // Checks at most list.size candidates, wrapping from index 0 to the end of the list and
         // posting skippedUnavailable for each locked item it passes.
         while (checked < list.size && index >= 0) {
            val candidate = list[index]
            if (!candidate.isLocked) {
               selectAudio(candidate, true)
               return
            }
            index -= 1
            if (index == -1) {
               index = list.size - 1
            }
            checked++
            _skippedUnavailable.postValue(true)
         }
      }

      /**
       * Cancels any running fetch or reload first, so only the newest load writes its results.
       */
      fun loadAudioList(forceReload: Boolean) {
         loadJob?.cancel()
         loadStartTime = System.currentTimeMillis()
         loadJob = viewModelScope.launch(Dispatchers.Default) {
            loadAudioListTask(this@OfflineAudioViewModel, forceReload)
         }
      }

      /**
       * Picking the audio that is already current without force toggles play and pause; anything
       * else starts the audio. The start intent is dispatched before _currentAudio changes, and
       * both calls use the default flags, so no click is tracked.
       */
      fun selectAudio(audio: OfflineAudio, force: Boolean) {
         currentAudioState.value
         if (currentAudioState.value == audio) {
            if (force) {
               // fall through and start the audio again
            } else {
               dispatchPlayerAction(512L, audio)
               return
            }
         }
         dispatchPlayerAction(4L, audio)
         _currentAudio.value = audio
      }

      /**
       * Removes the listeners and cancels the scope, but unlike release it does not stop the
       * player.
       */
      override fun onCleared() {
         super.onCleared()
         playerListener?.let { playerService.removeListener(it) }
         playerListener = null
         secondaryPlayerListener?.let { mediaBoxService.unregister(it) }
         secondaryPlayerListener = null
         CoroutineScopeFactory.cancel(viewModelScope)
      }

      companion object {
         /**
          * A single set shared by every instance through the companion object, which keeps
          * insertion order.
          */
         @JvmField
         val activeAudioIds: MutableSet<Long> = LinkedHashSet()

         @JvmStatic
         fun trackPlayerClick(paused: Boolean, background: Boolean) {
            val params = mutableMapOf(
               "is_background" to if (background) "1" else "0",
               "is_offline" to if (runCatching { AbEnableGate.isEnabled() }.getOrDefault(false)) "0" else "1",
               "to_status" to if (paused) "pause" else "play"
            )
            PlayerAnalytics.logEvent("audio_player_click", params)
         }

         @JvmStatic
         fun trackPlayerSwitch(isNext: Boolean, background: Boolean) {
            val params = mutableMapOf(
               "is_background" to if (background) "1" else "0",
               "is_offline" to if (runCatching { AbEnableGate.isEnabled() }.getOrDefault(false)) "0" else "1",
               "is_next" to if (isNext) "1" else "0"
            )
            PlayerAnalytics.logEvent("audio_player_switch", params)
         }
      }
}
