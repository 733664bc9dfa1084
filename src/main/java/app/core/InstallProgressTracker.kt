/*
 * Tracks the progress of one install task and reports progress and state to registered
 * LoadingProgressListeners on the main thread. start registers with the installer, the progress
 * hub and the shortcut callbacks, then seeds its state from the PluginProgressTracker snapshot.
 * stop undoes those registrations and clears pending main-thread posts. updateProgress, markReady
 * and activate re-post themselves to the main looper when called from another thread. Stored
 * progress only grows.
 */
package app.core

import android.os.Looper
import com.ss.android.ugc.aweme.minilite.IActivityDispatchService
import handler.AsyncTraceHandler
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

class InstallProgressTracker {

	/**
	 * Set to the snapshot version on start; stop keeps it.
	 */
	@Volatile
	var taskId = 0L
	@Volatile
	var started = false
	@Volatile
	var ready = false
	@Volatile
	var registering = false
	@Volatile
	@JvmField
	var downloading = false
	@Volatile
	var resumed = false
	var sceneName : String? = null
	var pendingMethod : String? = null

	// count of calling notifyProgress()
	var updateCount = 0L
	/**
	 * Only raised, never lowered, by updateProgress; stop does not reset it.
	 */
	@Volatile
	@JvmField
	var progress = 0.0f
	@Volatile
	var progressUpdateTime = 0.0f
	val installRepository = FullAppModule.installRepository()
	val observerHub: ProgressManager = ProgressManager.INSTANCE
	/**
	 * Used for thread hops and the timeout task; stop drops every pending post.
	 */
	val mainHandler = AsyncTraceHandler(Looper.getMainLooper())
	@JvmField
	val listeners = CopyOnWriteArrayList<LoadingProgressListener>()
	val globalCallback = GlobalTaskCallback(this)
	val taskObserver = TaskObserver(this)
	val timeoutTask = TimeoutTask(this)
	val installListener = TrackerInstallObserver(this)

	fun updateProgress(progress: Float) {
		//子线程回调过来的进度，更新到observer
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mainHandler.post(UpdateProgressTask(this, progress))
			return
		}
		// Values below 99 go through the plugin tracker, values above 99 are capped at 99, and
		// exactly 99 is kept.
		val newProgress = if (progress < 99.0f) {
			PluginProgressTracker.INSTANCE.updateProgress(progress).progress
		} else if (progress > 99.0f) {
			99.0f
		} else {
			progress
		}
		// Takes the largest of the old, raw and adjusted values; for example, old 40, raw 30 and
		// adjusted 35 stay at 40, while markReady's raw 100 still stores 100.
		this.progress = max(this.progress, max(progress, newProgress))
		this.progressUpdateTime = LoadingTimer.getLoadingProgress()
		notifyProgress()
	}

	fun markReady() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mainHandler.post(MarkReadyTask(this))
			return
		}
		// The ready flag makes this run only once until stop clears it.
		if (!ready) {
			ready = true
			mainHandler.removeCallbacks(timeoutTask)
			PluginProgressTracker.INSTANCE.markReady()
			observerHub.reset()
			updateProgress(100.0f)
			notifyStatus(DownloadStatus.READY)
		}
	}

	/**
	 * Runs only once per start/stop cycle.
	 */
	fun start() {
		if (!started) {
			started = true
			registering = true
			// registering is true only while register runs.
			installRepository.dfInstaller().register(installListener)
			registering = false

			val snapshot = PluginProgressTracker.snapshot
			taskId = snapshot.version
			// Progress is seeded only from an active snapshot; otherwise it keeps its prior value.
			if (snapshot.isActive) {
				progress = snapshot.progress
				progressUpdateTime = LoadingTimer.getLoadingProgress()
			}
			val downloadingOrInstalled = (
					snapshot.status == DownloadStatus.REQUESTED
							|| snapshot.status == DownloadStatus.DOWNLOADING
					)
					|| (
					snapshot.status == DownloadStatus.INSTALLED
					)

			downloading = snapshot.status==DownloadStatus.DOWNLOADING

			val l = updateCount
			observerHub.addListener(taskObserver)
			ShortcutTracker.callbacks.add(globalCallback)
			// adding the listeners may already have reported progress
			if (updateCount == l) {
				notifyProgress()
			}
			// The hub starts only for a download with no pending install.
			if (downloading
				&& !installRepository.hasPendingInstall()
			) {
				observerHub.start()
			}
			// If loading has already finished, ready is reported right away.
			if ((ShortcutTracker.dispatchService.value as IActivityDispatchService).loadingFinished) {
				markReady()
			}
		}
	}

	/**
	 * Resets the flags and unregisters everything that start registered.
	 */
	fun stop() {
		if (started) {
			started = false
			ready = false
			downloading = false
			resumed = false
			sceneName = null
			pendingMethod = null
			installRepository.dfInstaller().unregister(installListener)
			ShortcutTracker.callbacks.remove(globalCallback)
			observerHub.listeners.remove(taskObserver)
			mainHandler.removeCallbacksAndMessages(null)
		}
	}

	fun notifyStatus(status: DownloadStatus) {
		for (listener in listeners) {
			listener.onStateChanged(status)
		}
	}

	fun notifyProgress() {
		updateCount++
		for (listener in listeners) {
			listener.onProgress(progress)
		}
	}

	fun activate() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mainHandler.post(EnableDataSaverTask(this))
			return
		}
		ShortcutTracker.enabled = true
		ShortcutTracker.onEnabled()
	}

	/**
	 * The tracker gets CANCELED for a cancel and FAILED otherwise, while listeners always receive
	 * FAILED.
	 */
	fun onFailure(reason: DownloadState) {
		val status =
			if (reason === DownloadState.ON_CANCEL) DownloadStatus.CANCELED else DownloadStatus.FAILED
		PluginProgressTracker.INSTANCE.setTerminalStatus(status)
		observerHub.reset()
		downloading = false
		mainHandler.removeCallbacks(timeoutTask)
		notifyStatus(DownloadStatus.FAILED)
	}
}
