/*
 * Runs module installs one task at a time through shared state in taskQueue. installDirect and
 * installSilent wrap a ModuleRequest in an InstallTask, which must pass canStartTask and every
 * registered filter. A task that is held back goes through waitTask, which puts a DIRECT task in
 * pendingTask and a SILENT one in the queue. Filter callbacks and executeNextTask later take
 * pendingTask first, then the queue. startTask logs events, marks modules READY, sets currentTask
 * and then asks the installer to resume. ensureInstaller and ensureFiltersRegistered must run
 * before installs can proceed, and each creates its objects once.
 */
package app.core

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.activity.result.IntentSenderRequest
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.helios.statichook.api.Result
import com.ss.android.common.lib.AppLogNewUtils
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object ModuleInstallManager : FilterListener {

    /**
     * Created by ensureInstaller; callers use safe calls, so while it is null no download is
     * resumed or re-sessioned.
     */
    @JvmField
    var installer: SplitDownloadController? = null
    /**
     * context and taskQueue cast these lazy values on every access and throw ClassCastException if
     * the provider returns another type.
     */
    val contextProvider by lazy(ApplicationContextSupplier())
    val context: Context get() = contextProvider as Context
    val mainHandler by lazy(MainLooperHandlerProvider())
    val taskStore by lazy(DefaultStateProvider())
    val taskQueue: StateImpl get() = taskStore as StateImpl

    /**
     * install() iterates this set; a CopyOnWriteArraySet iterates over a snapshot, so changes made
     * during the loop are not seen by it.
     */
    @JvmField
    val installingModules = CopyOnWriteArraySet<ModuleRequest>()
    @JvmField
    val readyModules = CopyOnWriteArraySet<ModuleRequest>()
    @JvmField
    var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Filled once by ensureFiltersRegistered; a task whose module matches any entry is held back.
     */
    val installFilters = mutableListOf<ModuleFilter>()
    val config by lazy(DefaultTrackerProvider())

    /**
     * Holds the running task that a direct install displaced in installDirect.
     */
    var interruptedTask: InstallTask? = null
    /**
     * Set and cleared by BackgroundFilter callbacks, and passed to tryResume when a task starts.
     */
    var isInBackground = false

    val currentTask: InstallTask? get() = taskQueue.currentTask

    /**
     * Returns early when both name lists are non-empty and hold the same names in any order:
     * ["a","b"] against ["b","a"] returns. Otherwise each name is joined as "name ," and each
     * record as "#record,". Exceptions from JSONObject are printed and swallowed.
     */
    fun reportManagerState(task: InstallTask?, installerModules: List<String>?, enterMethod: String?) {
        val moduleNames: List<String>? = task?.modules?.map { it.name }
        if (installerModules != null && moduleNames != null && installerModules.isNotEmpty() && moduleNames.isNotEmpty() && moduleNames.containsAll(installerModules) && installerModules.containsAll(moduleNames)) return
        val records = taskQueue.operationRecords
        try {
            val json = JSONObject()
            json.put("enter_method", enterMethod)
            val managerState = StringBuilder()
            moduleNames?.forEach { managerState.append("$it ,") }
            json.put("manager_state", managerState.toString())
            val installerState = StringBuilder()
            installerModules?.forEach { installerState.append("$it ,") }
            json.put("installer_state", installerState.toString())
            val recordsText = StringBuilder()
            records.forEach { recordsText.append("#$it,") }
            json.put("operation_records", recordsText.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ensureInstaller() {
        if (installer == null) {
            // config must be a ModuleInstallListener, or the cast throws here.
            installer = SplitDownloadController(SplitInstaller(context)).also { it.addListener(config as ModuleInstallListener) }
        }
    }

    /**
     * Rejects installed or installing modules and records the reason. For a DIRECT request on the
     * module already running, the running task takes over the new retryInfo, so the running
     * install carries the latest request's info.
     */
    fun canStartTask(task: InstallTask): Boolean {
        val module = task.module
        if (module.isInstalled()) { InstallEventManager.updateResult(InstallEventManager.INSTANCE, module.name, DfInstallStepCode.FAIL, InstallRequest.IS_INSTALLED, DfInstallResult.FAIL); return false }
        if (module.state == ModuleState.INSTALLING) {
            InstallEventManager.updateResult(InstallEventManager.INSTANCE, module.name, DfInstallStepCode.FAIL, InstallRequest.IS_INSTALLING, DfInstallResult.FAIL)
            if (task.installMode == InstallMode.DIRECT && TextUtils.equals(task.module.name, taskQueue.currentTask?.module?.name)) taskQueue.currentTask?.retryInfo = task.retryInfo
            return false
        }
        return true
    }

    /**
     * currentTask and the operation record are set before installer.tryResume is called.
     * markPending is called only on a first attempt, not on a retry.
     */
    fun startTask(task: InstallTask, reason: TaskUpdateReason, isRetry: Boolean) {
        notifyFiltersStart()
        LoadingTimer.lastTimestamp = System.currentTimeMillis()
        InstallEventManager.getRecord(task.module.name)?.let { record ->
            val module = task.module
            record.isRetry = isRetry
            // Only SettingsBase modules record a language. Others record their dependencies, and
            // they count as all installed when the task holds at most one module.
            if (module is SettingsBase) {
                val locale = module.locale
                // Locale.getLanguage() goes through the Helios API hook, which may intercept the result
                val hook = HeliosApiHook()
                val args = arrayOf<Any>()
                val info = ExtraInfo(false, "()Ljava/lang/String;",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp6p4pPmSPFvSZC65smpxVY4lMUHjsuP8P+Fh2ZHdWQkXMg=")
                val result: Result = hook.preInvoke(2922, "java/util/Locale", "getLanguage", locale, args, "java.lang.String", info)
                val language: String?
                if (result.intercept) {
                    hook.postInvoke(null, 2922, "java/util/Locale", "getLanguage", locale, args, info, false)
                    // An intercepted call may return null, which orEmpty turns into an empty
                    // language.
                    language = result.returnValue as String?
                } else {
                    language = locale.language
                    hook.postInvoke(language, 2922, "java/util/Locale", "getLanguage", locale, args, info, true)
                }
                record.language = language.orEmpty()
            } else {
                record.dependentModules = module.dependentModules
                record.isAllDependentModulesInstalled = task.modules.size <= 1
            }
            InstallEventManager.setStep(record, DfInstallStep.INSTALL_TASK_START, true)
            val name = record.name
            // A record with an empty name is reported under "df_edit_filter".
            InstallEventManager.reportEvent("df_install_miniapp", if (!name.isEmpty()) name else "df_edit_filter", null)
        }
        if (!isRetry) task.markPending(true)

        for (module in task.modules) {
            val taskRetryInfo = task.retryInfo
            module.retryInfo = taskRetryInfo
            module.state = ModuleState.READY
            module.eventSink.add(DownloadEvent().apply { state = DownloadState.ON_READY; retryInfo = taskRetryInfo })
        }

        // Each onEventV3 call has its own try, so a failure in the first still sends the second.
        // The outer try covers building the JSON.
        try {
            val json = DownloadEventLogger.buildEventJson(task)
            json.put("status", -1)
            json.put("is_regain_install", false)
            json.put("is_delay_trigger", 0)
            json.put("is_first_launch", if (FirstLaunchFlag.isFirstLaunch() == true) 1 else 0)
            json.put("network_type", NetworkTypeUtils.getNetworkType())
            json.put("timestamp", System.currentTimeMillis())
            json.put("total_duration_from_launch", ElapsedClock.getElapsedMillis())
            try { AppLogNewUtils.onEventV3("df_install", json) } catch (e: Exception) { e.printStackTrace() }
            try { AppLogNewUtils.onEventV3("df_install_miniapp", json) } catch (e: Exception) { e.printStackTrace() }
            InstallEventManager.currentScenario = "df_install_miniapp"
        } catch (e: Exception) { e.printStackTrace() }

        val state = taskQueue
        state.currentTask = task
        // Holds the calling thread, module name and reason; reportManagerState later prints these
        // records.
        val key = TaskKey(Thread.currentThread().toString(), state.currentTask?.module?.name, reason.reason, reason.reasonModules)
        state.operationRecords.add(key)
        installer?.tryResume(task, isInBackground)
    }

    fun passesFilters(task: InstallTask): Boolean {
        // Also true when no filters are registered.
        return installFilters.none { it.matches(task.module) }
    }

    /**
     * The runnable is posted to the main Handler, so the callback runs later on that looper rather
     * than inside this call.
     */
    @JvmStatic
    fun postCallback(event: FeedDiggEvent, retryInfo: TaskRetryInfo?) {
        ensureFiltersRegistered()
        notifyFiltersStart()
        (mainHandler as Handler).post(CallbackRunnable(event, retryInfo))
    }

    fun notifyFiltersStart() { installFilters.forEach { it.onStart() } }
    fun ensureFiltersRegistered() {
        // Registers the two filters only when the list is empty, so repeated calls add nothing.
        // With this manager as listener, their events reach onFilterTriggered and
        // onFilterInterrupt.
        if (installFilters.isEmpty()) {
            installFilters.add(NetworkFilter().also { it.listener = this })
            installFilters.add(BackgroundFilter().also { it.listener = this })
        }
    }

    fun installDirect(module: ModuleRequest, retryInfo: TaskRetryInfo) {
        ensureFiltersRegistered()
        notifyFiltersStart()
        val task = InstallTask(module, retryInfo)
        val record = InstallEventManager.getOrCreateRecord(module.name, module.name)
        InstallEventManager.getRecord(module.name)?.let { it.isSilentInstall = false; it.enterFrom = retryInfo.enterFrom; it.dfInstallStep = DfInstallStep.DIRECT_START }
        // Defaults to 1 when no install time is stored for the module.
        task.installTime = DfModuleInstallStore.store.getLong("${module.name}_module_install_time", 1L)

        val runningTask = taskQueue.currentTask
        // A running task that already covers this request absorbs its retryInfo when the request
        // is DIRECT, and no new task is created.
        if (runningTask != null && runningTask.conflictsWith(task)) { if (task.installMode == InstallMode.DIRECT) runningTask.retryInfo = task.retryInfo; return }
        record.dfInstallStep = DfInstallStep.DIRECT_STATUS_CHECK
        if (!canStartTask(task)) { InstallEventManager.reportAction(module.name, false); return }
        record.dfInstallStep = DfInstallStep.DIRECT_FILTER_MATCHED
        // The first matching filter decides: the module is handed that filter's action and the
        // task is not queued.
        installFilters.firstOrNull { it.matches(module) }?.let { filter -> InstallEventManager.reportAction(module.name, false); module.installWith(retryInfo, filter.action); return }
        record.dfInstallStep = DfInstallStep.DIRECT_START_INSTALL_TASK
        // With nothing running, the task starts at once.
        if (runningTask == null) { startTask(task, TaskUpdateReason(FilterNotifyType.DIRECT_INSTALL, task.module.moduleNames), false); return }
        if (runningTask.conflictsWith(task)) { InstallEventManager.updateResult(InstallEventManager.INSTANCE, module.name, DfInstallStepCode.FAIL, InstallRequest.CURRENT_TASK_CONTAIN_TASK, DfInstallResult.FAIL); InstallEventManager.reportAction(module.name, false); return }
        // A second DIRECT request is refused while one is running and receives a no-op action
        // instead.
        if (runningTask.installMode == InstallMode.DIRECT) { InstallEventManager.updateResult(InstallEventManager.INSTANCE, module.name, DfInstallStepCode.FAIL, InstallRequest.OTHER_DIRECT_TASK_IS_INSTALLING, DfInstallResult.FAIL); InstallEventManager.reportAction(module.name, true); module.installWith(task.retryInfo, NoOpAction(NoOpReason.OTHER_DIRECT_TASK_INSTALLING)); return }

        // A running SILENT task is cancelled in favour of this one and kept in interruptedTask.
        // The new task then waits as pendingTask, which executeNextTask takes before the queue.
        DownloadEventLogger.logOperation(runningTask, 4)
        installer?.setSession(runningTask)
        InstallEventManager.updateResult(InstallEventManager.INSTANCE, runningTask.module.name, DfInstallStepCode.CANCEL, InstallRequest.CANCEL_BY_OTHER_DIRECT_TASK, DfInstallResult.CANCEL)
        interruptedTask = runningTask
        waitTask(task)
    }

    /**
     * Installs, silently, the modules in installingModules (the ones other modules depend on) that
     * no user action has to trigger; the others wait for theirs (postCallback).
     */
    @JvmStatic
    fun install() {
        ensureInstaller()
        for (module in installingModules) {
            // Modules with digg events are skipped; those wait for postCallback.
            if (module.diggEvents.isNullOrEmpty()) installSilent(module, null)
        }
    }

    /**
     * Queues a SILENT install of the module unless it is disabled, already waiting, installed or
     * installing. It starts at once when nothing is running and no filter holds it back.
     */
    fun installSilent(module: ModuleRequest, retryInfo: TaskRetryInfo?) {
        // Skipping WAITING modules keeps a module that is already queued from being queued again
        // here.
        if (!module.isEnabled() || module.state == ModuleState.WAITING) return
        ensureInstaller()
        ensureFiltersRegistered()
        notifyFiltersStart()
        val info = retryInfo ?: TaskRetryInfo()
        // A passed-in retryInfo is itself switched to SILENT.
        info.installMode = InstallMode.SILENT
        val task = InstallTask(module, info)
        val record = InstallEventManager.getOrCreateRecord(module.name, module.name)
        record.isSilentInstall = true
        record.enterFrom = info.enterFrom
        record.dfInstallStep = DfInstallStep.SILENT_STATUS_CHECK
        if (!canStartTask(task)) { InstallEventManager.reportAction(module.name, false); return }
        // A task that a filter holds back, or that finds another task running, is queued instead
        // of started.
        if (!passesFilters(task)) { record.dfInstallStep = DfInstallStep.SILENT_FILTER_MATCHED; waitTask(task); return }
        if (currentTask != null) { waitTask(task); return }
        record.dfInstallStep = DfInstallStep.SILENT_START_INSTALL_TASK
        startTask(task, TaskUpdateReason(FilterNotifyType.SILENT_INSTALL, module.moduleNames), false)
    }

    /**
     * Takes pendingTask before the queue. Tasks that canStartTask rejects are dropped, not
     * requeued, and the loop moves to the next candidate. The first startable task either goes
     * back to waiting when a filter matches it, or has its circulation count raised and starts.
     * Returns when nothing is left.
     */
    fun executeNextTask(fromFilter: Boolean, notifyType: FilterNotifyType, list: List<String>?) {
        val state = taskQueue
        val pending = state.pendingTask
        var next: InstallTask
        if (pending != null) {
            state.pendingTask = null
            next = pending
        } else {
            next = state.queue.value.poll() ?: return
        }
        while (true) {
            if (canStartTask(next)) {
                notifyFiltersStart()
                InstallEventManager.getOrCreateRecord(next.module.name, next.module.name).let { record ->
                    val step = when (notifyType) {
                        FilterNotifyType.NET_WORK_FILTER_NOTIFY -> DfInstallStep.EXECUTE_NEXT_TASK_FROM_NETWORK
                        FilterNotifyType.BACKGROUND_FILTER_NOTIFY -> DfInstallStep.EXECUTE_NEXT_TASK_FROM_FOREGROUND
                        FilterNotifyType.ON_SUCCESS -> DfInstallStep.EXECUTE_NEXT_TASK_FROM_TASK_SUCCESS
                        FilterNotifyType.ON_FAIL -> DfInstallStep.EXECUTE_NEXT_TASK_FROM_TASK_FAIL
                        FilterNotifyType.ON_CANCEL -> DfInstallStep.EXECUTE_NEXT_TASK_FROM_TASK_CANCEL
                        else -> DfInstallStep.DEFAULT
                    }
                    InstallEventManager.setStep(record, step, true)
                }
                if (!passesFilters(next)) { waitTask(next); return }
                if (fromFilter) DownloadEventLogger.logOperation(next, 8)
                next.let { task ->
                    val record = InstallEventManager.getOrCreateRecord(task.module.name, task.module.name)
                    record.circulationCount++
                }
                startTask(next, TaskUpdateReason(notifyType, list), false)
                return
            }
            val store = taskQueue
            // pendingTask is checked again on each pass, so a DIRECT task set meanwhile is taken
            // before the queue.
            if (store.pendingTask != null) { next = store.pendingTask!!; store.pendingTask = null; continue }
            next = store.queue.value.poll() ?: return
        }
    }

    fun notifyFiltersStop() { installFilters.forEach { it.onStop() } }

    /**
     * Every module in the task becomes WAITING and receives ON_WAITING, and the record is flagged
     * and persisted. A DIRECT task replaces any pendingTask, since only one is held. A SILENT task
     * goes into the queue. Other modes change module state only.
     */
    fun waitTask(task: InstallTask) {
        DownloadEventLogger.logOperation(task, 7)
        for (module in task.modules) {
            val taskRetryInfo = task.retryInfo
            module.state = ModuleState.WAITING
            module.eventSink.add(DownloadEvent().apply { state = DownloadState.ON_WAITING; retryInfo = taskRetryInfo })
        }
        InstallEventManager.getRecord(task.module.name)?.isCirculate = true
        InstallEventManager.persistRecord(task.module.name)
        val state = taskQueue
        when (task.installMode) {
            InstallMode.DIRECT -> { state.pendingTask = task }
            InstallMode.SILENT -> { if (!state.queue.value.contains(task)) state.queue.value.add(task) else state.queue.value.add(task) }
            else -> {}
        }
    }

    override fun onFilterTriggered(filter: ModuleFilter) {
        val notifyType: FilterNotifyType
        // A BackgroundFilter trigger clears isInBackground, treating the app as back in the
        // foreground.
        if (filter is BackgroundFilter) { isInBackground = false; notifyType = FilterNotifyType.BACKGROUND_FILTER_NOTIFY } else { notifyType = FilterNotifyType.NET_WORK_FILTER_NOTIFY }
        // Starts the next task only when none is running.
        if (currentTask == null) executeNextTask(true, notifyType, null)
    }

    override fun onFilterInterrupt(filter: ModuleFilter) {
        // Going to the background starts the next task when idle and otherwise moves the running
        // task back to waiting; currentTask is not cleared here. A network interrupt acts only on
        // a running task.
        if (filter is BackgroundFilter) {
            isInBackground = true
            if (currentTask == null) executeNextTask(true, FilterNotifyType.BACKGROUND_INTERRUPT, null)
            else currentTask?.let { waitTask(it) }
        } else if (currentTask != null) {
            currentTask?.let { waitTask(it) }
        }
    }
}
