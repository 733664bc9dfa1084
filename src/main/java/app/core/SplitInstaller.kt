/*
 * Runs Play Core split installs for one task at a time and turns their progress into analytics
 * records and listener callbacks. tryResume builds a request from the task's modules or language
 * and starts it, and the start result goes to onSuccess, which stores the session id, or to
 * onFailure. Each session update in onStateUpdate first updates the InstallEventManager record and
 * posts a StateChangeInfo on the IO executor. It then drives timers, listeners and the
 * confirmation dialog, but only once the update's session id matches the stored one. currentTask,
 * sessionId, the timing fields and three runnables on a main-thread handler hold the state of an
 * install, and resetState clears it.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tiktok.lite.go.R
import handler.AsyncTraceHandler
import java.util.Locale
import bolts.Task
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener

/**
 * Install session status values
 */
private object DfStatus {
    /**
     * The numbers match the SplitInstallSessionStatus values that
     * SplitInstallSessionState.status() returns, so the when branches below compare against them
     * directly.
     */
    const val CANCELED = 7
    const val CANCELING = 9
    const val DOWNLOADED = 3
    const val DOWNLOADING = 2
    const val FAILED = 6
    const val INSTALLED = 5
    const val INSTALLING = 4
    const val PENDING = 1
    const val REQUIRES_USER_CONFIRMATION = 8
    const val UNKNOWN = 0
}

/**
 * Acts as the DownloadController and also as its own listener for the start task's success and
 * failure and for session state updates.
 */
class SplitInstaller(
    @JvmField val context: Context
) : DownloadController,
    OnSuccessListener<Int>,
    OnFailureListener,
    SplitInstallStateUpdatedListener {

    /**
     * Creates the manager once and synchronizes its creation; because the init block calls
     * getManager, it is built while the object is constructed.
     */
    private val managerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SplitInstallManagerFactory.create(context)
    }

    /**
     * Created on first access only; onFailure and the FAILED branch read .value only to force that
     * creation.
     */
    private val tracerLazy = lazy {
        DownloadEventTracer()
    }

    /**
     * Posted pollIntervalMillis after each DOWNLOADING update of the current session and removed
     * first, so it fires only when a download goes 60 s with no new progress update.
     */
    @JvmField val pollRunnable = ListenerNotifyTask(this)

    private val pollIntervalMillis = 60_000L

    /**
     * Armed in onSuccess and removed by any update that matches the current session, so it runs
     * only if no such update arrives within retryDelayMillis after the install starts.
     */
    @JvmField val retryRunnable = NoSessionStateTimeoutTask(this)

    private val retryDelayMillis = 60_000L

    /**
     * Posted delayMillis (15 s) after a DOWNLOADING update reports every byte downloaded;
     * DOWNLOADED, INSTALLING, REQUIRES_USER_CONFIRMATION, a non-matching update or resetState
     * removes it through cancelTimeout.
     */
    @JvmField val timeoutRunnable = DownloadEndCheckTask(this)

    @JvmField val delayMillis = 15000L

    /**
     * Set by setConfig and cleared by init and on INSTALLED; when a confirmation is required it
     * supplies the launcher for the dialog.
     */
    @JvmField var popupProvider: RequestSource? = null

    /**
     * Uses the main looper, so the runnables and the INSTALLED callback task run on the main
     * thread.
     */
    @JvmField val handler = AsyncTraceHandler(Looper.getMainLooper())

    /**
     * Stays null until onSuccess stores a nonzero id; onStateUpdate uses it to ignore updates from
     * other sessions.
     */
    @JvmField var sessionId: Int? = null

    /**
     * A non-null value means an install is in flight, and tryResume rejects every other task until
     * resetState clears it.
     */
    @JvmField var currentTask: InstallTask? = null

    /**
     * Set together with timeoutActive when the timeout is armed, and cleared by cancelTimeout.
     */
    @JvmField var pendingModuleNames: List<String>? = null

    @JvmField var timeoutActive = false

    /**
     * Collects each module name, or the language module's name, that tryResume adds to a request.
     */
    private val requestedModules = mutableListOf<String>()

    /**
     * Ensures the onCancel fan-out in onSuccess happens once per install until resetState.
     */
    private var listenersNotified = false

    @JvmField val listeners = mutableListOf<ModuleInstallListener>()

    /**
     * -1 means the download has not started; the first DOWNLOADING update sets wall-clock time
     * here for logDownloadTime and the progress state.
     */
    private var downloadStartTime = -1L

    /**
     * -1 means no PENDING update has been seen yet; logPendingTime measures from here.
     */
    private var pendingStartTime = -1L

    /**
     * These flags make each duration report at most once per install; resetState clears them.
     */
    private var downloadLogged = false

    private var pendingLogged = false

    /**
     * Registers at construction, so updates are received even before the first tryResume.
     */
    init {
        getManager().registerListener(this)
    }

    /**
     * Resets only the popup provider; session state and listeners are kept.
     */
    override fun init() {
        popupProvider = null
    }

    /**
     * English returns true without querying the manager; any other language code, for example
     * "fr", is looked up in installedLanguages, and any throwable yields false.
     */
    override fun isLocaleSupported(locale: Locale): Boolean {
        val language = locale.language
        return try {
            if (TextUtils.equals("en", language)) {
                true
            } else {
                getManager().installedLanguages.contains(language)
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * An empty set returns true because containsAll is vacuously true; a manager exception returns
     * false.
     */
    override fun hasAllModules(modules: Set<String>): Boolean {
        return try {
            getManager().installedModules.containsAll(modules)
        } catch (e: Exception) {
            false
        }
    }

    override fun setConfig(config: IntentSenderLauncherHolder) {
        popupProvider = config
    }

    /**
     * Cancels only when the task's module equals the current one and a session id is already
     * known; the result then arrives as a CANCELING or CANCELED update.
     */
    override fun setSession(task: InstallTask) {
        if (currentTask?.module == task.module) {
            val id = sessionId ?: return
            DownloadEventLogger.logOperation(task, 9)
            getManager().cancelInstall(id)
            return
        }
        if (currentTask != null) return
    }

    /**
     * Returns false and reports HAS_OTHER_INSTALLING_TASK while another task is current, so only
     * one install runs at a time.
     */
    override fun tryResume(task: InstallTask, flag: Boolean): Boolean {
        if (currentTask != null) {
            InstallEventManager.updateResult(InstallEventManager.INSTANCE, task.module.name, DfInstallStepCode.FAIL, InstallRequest.HAS_OTHER_INSTALLING_TASK, DfInstallResult.FAIL)
            InstallEventManager.reportAction(task.module.name, true)
            return false
        } else {
            val label = task.module.name
            val record = InstallEventManager.getOrCreateRecord(label, label)
            InstallEventManager.setStep(record, DfInstallStep.CHECKOUT_INSTALLING_TASK_DONE, true)
            // currentTask is set before the request is sent, so the failure and update callbacks
            // can find the module name for their records.
            currentTask = task
            DownloadEventLogger.logOperation(task, 5)
            val requestBuilder = SplitInstallRequest.newBuilder()
            val module = task.module
            // A SettingsBase module requests its locale as a language install instead of modules.
            if (module is SettingsBase) {
                requestBuilder.addLanguage(module.getLocale())
                requestedModules.add(task.module.name)
            } else {
                val names = task.getModules().map { it.name }
                // A task with no modules resets state and reports an error to every listener with
                // null names and code -1, without contacting the manager.
                if (names.isEmpty()) {
                    InstallEventManager.updateResult(InstallEventManager.INSTANCE, task.module.name, DfInstallStepCode.FAIL, InstallRequest.INSTALL_MODULE_IS_EMPTY, DfInstallResult.FAIL)
                    InstallEventManager.reportAction(task.module.name, true)
                    resetState()
                    for (listener in listeners) {
                        listener.onError(null, -1, null)
                    }
                    return false
                }
                for (name in names) {
                    requestBuilder.addModule(name)
                    requestedModules.add(name)
                }
            }
            val currentModule = task.module
            if (currentModule !is SettingsBase) {
                val name = currentModule.name
                // Counts installs per module under a key such as "name_module_install_time";
                // because the default is 1, the first install stores 2.
                val key = "${name}_module_install_time"
                DfModuleInstallStore.store
                    .storeLong(key, DfModuleInstallStore.store.getLong(key, 1L) + 1L)
            }
            InstallEventManager.setStep(record, DfInstallStep.CHECKOUT_INSTALL_MODULE_DONE, true)
            // Registers again because the INSTALLED branch unregisters this listener after each
            // completed install.
            getManager().registerListener(this)
            // The start task delivers the session id to onSuccess or the exception to onFailure.
            getManager()
                .startInstall(requestBuilder.build())
                .addOnSuccessListener(this)
                .addOnFailureListener(this)
            return true
        }
    }

    /**
     * Handles a failure to start the install: a SplitInstallException supplies its error code, and
     * any other exception uses 1.
     */
    override fun onFailure(error: Exception) {
        val code = if (error is SplitInstallException) error.errorCode else 1
        val moduleName = currentTask?.module?.name.orEmpty()
        val record = InstallEventManager.getOrCreateRecord(moduleName, moduleName)
        record.dfInstallStep = DfInstallStep.GP_INSTALL_ON_FAILURE
        val errorModuleName = currentTask?.module?.name.orEmpty()
        val errorRecord = InstallEventManager.getOrCreateRecord(errorModuleName, errorModuleName)
        errorRecord.errorCode = code
        errorRecord.errorMsg = error.message ?: "unknown"
        errorRecord.dfInstallResult = DfInstallResult.FAIL
        errorRecord.dfInstallStepCode = DfInstallStepCode.FAIL

        // Report failure event
        InstallEventManager.reportFailure(InstallEventManager.stepCategory(errorRecord.dfInstallStep), code, errorRecord.name.ifEmpty { "df_edit_filter" })
        InstallEventManager.reportAction(errorModuleName, true)

        // The task and module names are captured before resetState, because resetState clears
        // currentTask.
        val task = currentTask
        // A FAILED state carrying the code and the exception is posted for the task, just as a
        // failed session update would be.
        val state = StateChangeInfo(DfStatus.FAILED, code, error)
        if (task != null) {
            Task.call(
                DownloadStateEventTask<Any>(task, state),
                ExecutorFactory.ioExecutor(),
                null
            )
        }
        tracerLazy.value
        val names = task?.getModules()?.map { it.name }
        resetState()
        for (listener in listeners) {
            listener.onError(names, code, error)
        }
        names?.joinToString()
    }

    /**
     * Each update goes through two phases: bookkeeping that runs for every update, then handling
     * of timers and listeners that runs only for the current session.
     */
    override fun onStateUpdate(request: SplitInstallSessionState) {
        // For a language install the task's own module names are reported, not the session's
        // module names.
        val names = if (currentTask?.module is SettingsBase && true) {
            currentTask?.getModules()?.map { it.name }
        } else {
            request.moduleNames()
        }
        // Only the first DOWNLOADING or PENDING update sets these wall-clock starts; later updates
        // keep them.
        if (request.status() == DfStatus.DOWNLOADING && downloadStartTime < 0L) {
            downloadStartTime = System.currentTimeMillis()
        }
        if (request.status() == DfStatus.PENDING && pendingStartTime < 0L) {
            pendingStartTime = System.currentTimeMillis()
        }
        val taskModuleName = currentTask?.module?.name.orEmpty()
        val record = InstallEventManager.getOrCreateRecord(taskModuleName, taskModuleName)
        record.status = request.status()

        // Downloading start / end / duration statistics
        val currentStep = record.dfInstallStep
        val reportEventName = record.name.ifEmpty { "df_edit_filter" }
        val currentTime = SystemClock.uptimeMillis()
        // Transitions are detected by comparing the record's previous step with the new status, so
        // these checks must run before the when below overwrites dfInstallStep.
        if (currentStep == DfInstallStep.GP_INSTALL_PENDING && request.status() != DfStatus.PENDING) {
            // Pending End
            val startTime = InstallEventManager.durations.remove(record.name)
            if (startTime != null) {
                InstallEventManager.silentNames.add(record.name)
                InstallEventManager.reportDuration(currentTime - startTime, "df_pending_end_miniapp", reportEventName)
            }
        }
        if (currentStep == DfInstallStep.GP_INSTALL_DOWNLOADING && request.status() != DfStatus.DOWNLOADING) {
            // Downloading End
            val startTime = InstallEventManager.timestamps.remove(record.name)
            if (startTime != null) {
                InstallEventManager.reportDuration(currentTime - startTime, "df_downloading_end_miniapp", reportEventName)
            }
        }
        // For example, a PENDING step followed by a DOWNLOADING update first reports the pending
        // end with its duration, then a downloading start with has_pending_start "1" and
        // has_pending_end "1".
        if (request.status() == DfStatus.PENDING && currentStep != DfInstallStep.GP_INSTALL_PENDING) {
            // Pending Start
            InstallEventManager.durations[record.name] = currentTime
            InstallEventManager.names.add(record.name)
            InstallEventManager.reportEvent(
                "df_pending_start_miniapp", reportEventName,
                null
            )
        } else if (request.status() == DfStatus.DOWNLOADING && currentStep != DfInstallStep.GP_INSTALL_DOWNLOADING) {
            // Downloading Start
            InstallEventManager.timestamps[record.name] = currentTime
            InstallEventManager.reportEvent(
                "df_downloading_start_miniapp", reportEventName,
                mapOf(
                    Pair("has_pending_start", if (InstallEventManager.names.contains(record.name)) "1" else "0"),
                    Pair("has_pending_end", if (InstallEventManager.silentNames.contains(record.name)) "1" else "0"),
                    Pair("previous_step", currentStep.value)
                )
            )
        }

        when (request.status()) {
            DfStatus.CANCELED -> {
                InstallEventManager.setStep(record, DfInstallStep.GP_INSTALL_CANCELED, true)
                record.dfInstallResult = DfInstallResult.CANCEL
                record.dfInstallStepCode = DfInstallStepCode.CANCEL
                record.errorCode = request.errorCode()
                InstallEventManager.reportAction(currentTask?.module?.name.orEmpty(), true)
            }
            DfStatus.CANCELING -> {
                record.dfInstallStep = DfInstallStep.GP_INSTALL_CANCELING
            }
            DfStatus.DOWNLOADED -> {
                InstallEventManager.setStep(record, DfInstallStep.GP_INSTALL_DOWNLOADED, true)
            }
            DfStatus.DOWNLOADING -> {
                // Below 1% downloaded the step is reported, otherwise only recorded
                val downloaded = request.bytesDownloaded()
                val total = request.totalBytesToDownload()
                record.bytesToDownload = total
                record.bytesDownloaded = downloaded
                // With total 1,000,000, updates below 10,000 bytes go through setStep with its
                // reporting flag, and larger ones only assign the step; when total is 0 the
                // comparison 0 < 0 fails, so the step is only assigned.
                if (downloaded < total * 0.01) {
                    InstallEventManager.setStep(record, DfInstallStep.GP_INSTALL_DOWNLOADING, true)
                } else {
                    record.dfInstallStep = DfInstallStep.GP_INSTALL_DOWNLOADING
                }
            }
            DfStatus.FAILED -> {
                record.dfInstallResult = DfInstallResult.FAIL
                record.dfInstallStepCode = DfInstallStepCode.FAIL
                record.errorMsg = ""
                record.errorCode = request.errorCode()
                val prevStep = record.dfInstallStep
                InstallEventManager.setStep(record, DfInstallStep.GP_INSTALL_FAILED, true)

                // Report failure event
                InstallEventManager.reportFailure(InstallEventManager.stepCategory(prevStep), request.errorCode(), record.name.ifEmpty { "df_edit_filter" })
                InstallEventManager.reportAction(currentTask?.module?.name.orEmpty(), true)
            }
            DfStatus.INSTALLED -> {
                record.dfInstallResult = DfInstallResult.SUCCESS
                record.dfInstallStepCode = DfInstallStepCode.SUCCESS
                record.errorMsg = ""
                record.errorCode = DfInstallStepCode.SUCCESS.value
                InstallEventManager.setStep(record, DfInstallStep.GP_INSTALL_INSTALLED, true)

                // Marks success for an install with a known nonzero session; an INSTALLED update
                // that arrives while sessionId is null is handled after the session check below.
                if (sessionId != null && sessionId != 0) {
                    val moduleName = currentTask?.module?.name.orEmpty()
                    val errorRecord = InstallEventManager.getOrCreateRecord(moduleName, moduleName)
                    errorRecord.dfInstallResult = DfInstallResult.SUCCESS
                    errorRecord.dfInstallStepCode = DfInstallStepCode.SUCCESS
                    errorRecord.errorMsg = ""
                    errorRecord.errorCode = DfInstallStepCode.SUCCESS.value
                    InstallEventManager.reportAction(currentTask?.module?.name.orEmpty(), true)
                }
            }
            DfStatus.INSTALLING -> {
                record.dfInstallStep = DfInstallStep.GP_INSTALL_INSTALLING
            }
            DfStatus.PENDING -> {
                InstallEventManager.setStep(record, DfInstallStep.GP_INSTALL_PENDING, true)
            }
            DfStatus.REQUIRES_USER_CONFIRMATION -> {
                InstallEventManager.setStep(
                    record,
                    DfInstallStep.GP_INSTALL_REQUIRES_USER_CONFIRMATION,
                    true
                )
            }
            DfStatus.UNKNOWN -> {
                record.dfInstallResult = DfInstallResult.UNKNOWN
                record.dfInstallStepCode = DfInstallStepCode.FAIL
                record.errorMsg = ""
                record.errorCode = request.errorCode()
                val prevStep = record.dfInstallStep
                InstallEventManager.setStep(record, DfInstallStep.GP_INSTALL_UNKNOWN, true)

                // Report failure event
                InstallEventManager.reportFailure(InstallEventManager.stepCategory(prevStep), request.errorCode(), record.name.ifEmpty { "df_edit_filter" })
                InstallEventManager.reportAction(currentTask?.module?.name.orEmpty(), true)
            }
        }
        // Download status statistics
        val currentTask = currentTask
        // Builds the state posted for the task: DOWNLOADING adds bytes and the elapsed time since
        // downloadStartTime, and INSTALLED is checked against the manager.
        val state = when (request.status()) {

            DfStatus.DOWNLOADING -> StateChangeInfo(request.status(),
                0,
                null,
                DownloadStateInfo(request.totalBytesToDownload(), request.bytesDownloaded(), System.currentTimeMillis() - downloadStartTime
                )
            )

            DfStatus.INSTALLED -> {
                val module = currentTask?.module
                if (module != null) {
                    // If the language or modules are not actually reported as installed, the
                    // INSTALLED update is posted as FAILED with code 2.
                    if (if (module is SettingsBase) isLocaleSupported(module.getLocale()) else isSessionInstalled(
                            module
                        )
                    ) {
                        StateChangeInfo(DfStatus.INSTALLED)
                    } else {
                        StateChangeInfo(DfStatus.FAILED, 2)
                    }
                } else {
                    StateChangeInfo(DfStatus.INSTALLED)
                }
            }

            DfStatus.UNKNOWN,
            DfStatus.FAILED -> StateChangeInfo(request.status(), request.errorCode())
            else -> StateChangeInfo(request.status())
        }
        // The state is posted on the IO executor whether or not the update belongs to the current
        // session.
        if (currentTask != null) {
            Task.call(
                DownloadStateEventTask<Any>(currentTask, state),
                ExecutorFactory.ioExecutor(),
                null
            )
        }
        if (sessionId == null && this.currentTask != null) {
            if (request.sessionId() != 0 && request.moduleNames().isNotEmpty()) {
                val currentModuleNames = this.currentTask?.getModules()
                    ?.map { it.name }
                    ?.toSet()
                    ?: emptySet()

                val requestModuleNames = request.moduleNames().toSet()

                if (currentModuleNames.isNotEmpty()) {
                    currentModuleNames.containsAll(requestModuleNames)
                }
            }
        }
        // Updates from another session, or updates that arrive before onSuccess stored an id, stop
        // here after the timeout is cancelled; an INSTALLED update that arrives while the id is
        // null still notifies onInstalled.
        if (request.sessionId() != sessionId || sessionId == null) {
            cancelTimeout()
            if (sessionId == null && request.status() == DfStatus.INSTALLED) {
                val moduleName = currentTask?.module?.name.orEmpty()
                val errorRecord = InstallEventManager.getOrCreateRecord(moduleName, moduleName)
                errorRecord.dfInstallResult = DfInstallResult.SUCCESS
                errorRecord.dfInstallStep = DfInstallStep.GP_INSTALL_INSTALLED_BUT_SESSIONID_IS_NULL
                errorRecord.dfInstallStepCode = DfInstallStepCode.SUCCESS
                errorRecord.errorMsg = ""
                errorRecord.errorCode = DfInstallStepCode.SUCCESS.value
                InstallEventManager.reportAction(currentTask?.module?.name.orEmpty(), true)

                for (listener in listeners) {
                    listener.onInstalled(names)
                }
            }
            return
        }
        // Any update for the current session cancels the watchdog that onSuccess armed.
        handler.removeCallbacks(retryRunnable)
        when (request.status()) {
            // A cancelled session clears all install state, and listeners get onRetry with the
            // module names.
            DfStatus.CANCELED -> {
                cancelPoll()
                resetState()
                for (listener in listeners) {
                    listener.onRetry(names)
                }
            }
            // The status code doubles as the event code passed to the duration logs, here 3 for
            // DOWNLOADED.
            DfStatus.DOWNLOADED -> {
                cancelTimeout()
                logPendingTime(3)
                logDownloadTime(3)
                cancelPoll()
            }
            // The poll is re-armed on every progress update; for example, with 5,000 of 5,000
            // bytes downloaded the 15 s timeout is armed once, and timeoutActive keeps later
            // updates from arming it again.
            DfStatus.DOWNLOADING -> {
                logPendingTime(2)
                cancelPoll()
                handler.postDelayed(pollRunnable, pollIntervalMillis)
                val downloaded = request.bytesDownloaded()
                val total = request.totalBytesToDownload()
                if (downloaded > 0 && total > 0 && downloaded >= total && !timeoutActive) {
                    timeoutActive = true
                    pendingModuleNames = names
                    handler.postDelayed(timeoutRunnable, delayMillis)
                }
                for (listener in listeners) {
                    listener.onProgress(downloaded, total)
                }
            }
            // The error code is read from the update before resetState, and listeners get it with
            // null in place of an exception.
            DfStatus.FAILED -> {
                tracerLazy.value
                val errorCode = request.errorCode()
                cancelPoll()
                resetState()
                for (listener in listeners) {
                    listener.onError(names, errorCode, null)
                }
            }
            // Runs the final bookkeeping of a completed install; names was computed at the top, so
            // the posted callback still has them after resetState.
            DfStatus.INSTALLED -> {
                popupProvider = null
                // After INSTALLED this instance stops receiving status updates until tryResume
                // registers the listener again for the next install.
                getManager().unregisterListener(this)
                logPendingTime(5)
                logDownloadTime(5)
                cancelPoll()
                resetState()
                // The app info update and the prefetch task run only on API 26 and above; the
                // listener callback is posted either way.
                if (Build.VERSION.SDK_INT >= 26) {
                    SplitInstallHelper.updateAppInfo(context)
                    AsyncTraceHandler().post(PackageContextPrefetchTask(this))
                }
                handler.post(ListenerCallbackTask(this, names))
            }
            // Ends the download timing with code 4 and stops both timers, since no more download
            // progress is expected.
            DfStatus.INSTALLING -> {
                cancelTimeout()
                logDownloadTime(4)
                cancelPoll()
            }
            // Keeps the first pending start time if the earlier bookkeeping has not already set
            // it.
            DfStatus.PENDING -> {
                if (pendingStartTime < 0L) {
                    pendingStartTime = System.currentTimeMillis()
                }
            }
            // The overlay and the dialog need both a popup provider and a non-null launcher from
            // observeRequest; without them nothing happens and the session keeps waiting for
            // confirmation.
            DfStatus.REQUIRES_USER_CONFIRMATION -> {
                cancelTimeout()
                logPendingTime(8)
                val confirmProvider = popupProvider
                confirmProvider?.observeRequest()
                    ?.let {
                        // Increments a persistent popup counter and reports the count from before
                        // the increment.
                        val popupCount = InstallEventManager.getKeva().getInt("popup_cnt", 0)
                        InstallEventManager.getKeva().storeInt("popup_cnt", popupCount + 1)
                        Task.call(
                            PopupShowReport<Any>(popupCount),
                            ExecutorFactory.ioExecutor(),
                            null
                        )
                        val topActivity = ActivityRegistry.getTopMarkedActivity()
                        // Adds the overlay only if a marked top activity exists; any error while
                        // building or adding it is ignored, and the dialog still starts.
                        if (topActivity != null) {
                            // Full-screen tip overlay on top of the activity content
                            try {
                                val layout = LinearLayout(topActivity).apply {
                                    id = R.id.dli
                                    orientation = LinearLayout.VERTICAL
                                    setBackgroundColor(resources.getColor(R.color.rf))
                                    // For example, a 1080 px wide screen and a 63 px status bar
                                    // give 27 + 63 = 90 px of top padding.
                                    val topPadding = ScreenSize.getScreenWidth() * 0.025f +
                                        DimensionUtils.getStatusBarHeight(this.context).toFloat()
                                    setPadding(0, topPadding.toInt(), 0, 0)
                                    // Converts 20 dp to pixels with rounding; at density 2.75 this
                                    // gives 55.5, truncated to 55.
                                    val horizontalPadding =
                                        (20f * this.context.resources.displayMetrics.density + 0.5f).toInt()
                                    val tipView = TextView(topActivity).apply {
                                        gravity = Gravity.CENTER
                                        text = context.getString(R.string.i0x)
                                        setTextColor(context.resources.getColor(R.color.rj))
                                        setTypeface(null, Typeface.BOLD)
                                        // The text size is 13 dp in pixels, for example 39.5 px at
                                        // density 3, and the line spacing below adds 30% of that
                                        // size.
                                        setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            13f * this.context.resources.displayMetrics.density + 0.5f
                                        )
                                        setLineSpacing(this.textSize * 0.3f, 1f)
                                        setPadding(horizontalPadding, 0, horizontalPadding, 0)
                                    }
                                    addView(tipView)
                                    setOnClickListener(TipClickListener.INSTANCE)
                                }
                                topActivity.findViewById<View>(android.R.id.content)
                                    .let { (it as ViewGroup).addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
                            } catch (_: Throwable) {
                            }
                        }
                        // Launches the Play confirmation dialog through the provider's launcher;
                        // the outcome arrives as later state updates.
                        getManager().startConfirmationDialogForResult(request, it)
                        return
                    }
            }
            else -> {}
        }
    }

    /**
     * A session id of 0 is treated as an install that finished without a session: the record gets
     * its own success step, the state is reset, and listeners get onPrepared.
     */
    override fun onSuccess(sessionId: Int?) {
        val id = sessionId
        if (id != null && id == 0) {
            val task = currentTask
            val moduleNames = task?.getModules()?.map { it.name }
            val moduleName = task?.module?.name.orEmpty()
            val record = InstallEventManager.getOrCreateRecord(moduleName, moduleName)
            record.dfInstallResult = DfInstallResult.SUCCESS
            record.dfInstallStep = DfInstallStep.GP_INSTALL_INSTALLED_BUT_SESSIONID_IS_0
            record.dfInstallStepCode = DfInstallStepCode.SUCCESS
            record.errorMsg = ""
            record.errorCode = DfInstallStepCode.SUCCESS.value
            InstallEventManager.reportAction(currentTask?.module?.name.orEmpty(), true)
            resetState()
            for (listener in listeners) {
                listener.onPrepared(moduleNames)
            }
            moduleNames?.joinToString()
            return
        }
        // A nonzero id is stored, so later updates pass the session check; every listener gets
        // onCancel once, and the watchdog is re-armed.
        this.sessionId = id
        if (!listenersNotified) {
            for (listener in listeners) {
                currentTask?.getModules()?.map { it.name }
                listener.onCancel()
            }
            listenersNotified = true
        }
        handler.removeCallbacks(retryRunnable)
        handler.postDelayed(retryRunnable, retryDelayMillis)
    }

    /**
     * Checks that every name from the request is installed; any manager exception gives false.
     */
    override fun isSessionInstalled(module: ModuleRequest): Boolean {
        return try {
            getManager().installedModules.containsAll(module.getModuleNames())
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Listeners are only added, and resetState keeps them, so each one receives callbacks for
     * every later install.
     */
    override fun addListener(listener: ModuleInstallListener) {
        listeners.add(listener)
    }

    /**
     * Removes only the progress poll; a repeat call does nothing.
     */
    fun cancelPoll() {
        handler.removeCallbacks(pollRunnable)
    }

    /**
     * Clearing timeoutActive lets the next fully downloaded progress update arm the timeout again.
     */
    fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
        timeoutActive = false
        pendingModuleNames = null
    }

    /**
     * Reads the lazy manager through a local delegated property, so the manager is created on the
     * first call.
     */
    fun getManager(): SplitInstallManager {
        val lazy by managerLazy
        return lazy
    }

    /**
     * Clears the per-install state and all three runnables so a new tryResume can proceed; the
     * listeners and popupProvider are kept.
     */
    fun resetState() {
        sessionId = null
        currentTask = null
        listenersNotified = false
        downloadStartTime = -1L
        pendingStartTime = -1L
        pendingLogged = false
        downloadLogged = false
        cancelTimeout()
        cancelPoll()
        handler.removeCallbacks(retryRunnable)
    }

    /**
     * Reports download time once per install: for example, a start at 10,000 ms and a call at
     * 25,000 ms store 15,000 as durationFromDownloading and reset the start to -1.
     */
    fun logDownloadTime(eventCode: Int) {
        if (!downloadLogged && downloadStartTime > -1L) {
            val elapsed = System.currentTimeMillis() - downloadStartTime
            val task = currentTask
            if (task != null) {
                try {
                    // Passes 2 where logPendingTime passes 1, with eventCode being the status that
                    // ended the phase.
                    Task.call(
                        InstallStateEventTask<Any>(eventCode, 2, elapsed, task),
                        ExecutorFactory.ioExecutor(),
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val additionalRecord = InstallEventManager.getOrCreateRecord(
                currentTask?.module?.name.orEmpty(),
                currentTask?.module?.name.orEmpty()
            )
            additionalRecord.durationFromDownloading = elapsed
            downloadStartTime = -1L
            downloadLogged = true
        }
    }

    /**
     * Same pattern as logDownloadTime, measured from pendingStartTime and stored as
     * durationFromPending.
     */
    fun logPendingTime(eventCode: Int) {
        if (!pendingLogged && pendingStartTime > -1L) {
            val elapsed = System.currentTimeMillis() - pendingStartTime
            val task = currentTask
            if (task != null) {
                try {
                    Task.call(
                        InstallStateEventTask<Any>(eventCode, 1, elapsed, task),
                        ExecutorFactory.ioExecutor(),
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val additionalRecord = InstallEventManager.getOrCreateRecord(
                currentTask?.module?.name.orEmpty(),
                currentTask?.module?.name.orEmpty()
            )
            additionalRecord.durationFromPending = elapsed
            pendingStartTime = -1L
            pendingLogged = true
        }
    }
}
