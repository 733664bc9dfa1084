/*
 * Receives dynamic-feature install callbacks and applies them to ModuleInstallManager's current
 * task and its ModuleRequests. On success, splits are loaded through SplitCompat. On failure, the
 * task is either retried later through a delayed InstallRetryTask or each of its modules is
 * failed. On cancellation, each module is marked cancelled, and download progress becomes
 * percentages and download events. onPrepared, onError and onRetry each end the same way: they
 * clear the queue's current task, append a TaskKey record and call executeNextTask. In this class
 * the queue advances only from those three methods. Progress values live in LoadingTimer's shared
 * maps, which onCancel clears.
 */
package app.core

import android.os.Handler
import android.os.SystemClock
import com.google.android.play.core.splitcompat.SplitCompat
import java.math.BigDecimal
import java.math.RoundingMode

class DynamicInstallCallback : ModuleInstallListener {
    /**
     * Success path: for each module of the current task, loads splits into the context, marks the
     * module installed, copies the task's retry info and reports success, then advances the queue.
     */
    override fun onPrepared(moduleNames: List<String>?) {
        InvokeHelper.invokeIfEnabled(ModuleInstallManager.context, "DF onSuccess $this")
        ModuleInstallManager.notifyFiltersStop()
        val task = ModuleInstallManager.currentTask
        ModuleInstallManager.reportManagerState(task, moduleNames, "onSuccess")
        if (task != null) {
            task.modules?.forEach { moduleRequest ->
                val moduleName = moduleRequest.getName().takeIf { it.isNotEmpty() }
                    ?: "df_edit_filter"
                // An empty module name is reported as df_edit_filter. The time spent in
                // SplitCompat.install is measured in uptime milliseconds and reported as
                // df_setup_end_miniapp.
                val startTime = SystemClock.uptimeMillis()
                InstallEventManager.reportEvent("df_setup_start_miniapp", moduleName, null)
                SplitCompat.install(ModuleInstallManager.context)
                moduleRequest.splitInstalled = true
                InstallEventManager.reportDuration(SystemClock.uptimeMillis() - startTime, "df_setup_end_miniapp", moduleName)
                moduleRequest.setRetryInfo(task.retryInfo)
                ModuleStatusReporter.report(moduleRequest, true)
            }
        }
        val taskQueue = ModuleInstallManager.taskQueue
        val event = FilterNotifyType.ON_SUCCESS
        taskQueue.currentTask = null
        val threadName = Thread.currentThread().toString()
        val currentModuleName = taskQueue.currentTask?.module?.getName()
        taskQueue.operationRecords.add(TaskKey(threadName, currentModuleName, event, moduleNames))
        ModuleInstallManager.executeNextTask(false, event, moduleNames)
    }

    /**
     * Handles a download timeout. The current task is recorded as cancelled by install timeout, a
     * download failure with code 3 is reported, and onError runs with code 3, which may schedule a
     * retry. Nothing happens when there is no current task.
     */
    override fun onSuccess(moduleNames: List<String>?) {
        InvokeHelper.invokeIfEnabled(ModuleInstallManager.context, "DF onDownloadTimeOut $this")
        ModuleInstallManager.notifyFiltersStop()
        ModuleInstallManager.currentTask?.let { task ->
            InstallEventManager.updateResult(InstallEventManager.INSTANCE, task.module.getName(), DfInstallStepCode.CANCEL, InstallRequest.CANCEL_BY_INSTALL_TIME_OUT, DfInstallResult.CANCEL)
            DownloadEventLogger.logOperation(task, 3)
            val failCode = 3
            val moduleName = task.module.getName()
            InstallEventManager.reportFailure("download", failCode, moduleName.takeIf { it.isNotEmpty() } ?: "df_edit_filter")
            onError(moduleNames, 3, null)
        }
    }

    /**
     * Clears all loading progress and puts each module of the current task into INSTALLING with an
     * ON_START event. It does not touch the task queue.
     */
    override fun onCancel() {
        LoadingTimer.progressMap.clear()
        LoadingTimer.maxProgressMap.clear()
        val task = ModuleInstallManager.currentTask
        if (task != null) {
            val modules = task.modules
            if (modules != null) {
                for (moduleRequest in modules) {
                    val info = task.retryInfo
                    moduleRequest.state = ModuleState.INSTALLING
                    moduleRequest.eventSink.add(
                        DownloadEvent().apply {
                            state = DownloadState.ON_START
                            retryInfo = info
                        }
                    )
                }
            }
        }
    }

    /**
     * Failure path. The current task is retried after a delay when it has retries left and the
     * stored user_confirm_dialog_action is 1, which is also the default. Otherwise each module
     * fails with taskType as its code and the queue moves on.
     */
    override fun onError(moduleNames: List<String>?, taskType: Int, exception: Exception?) {
        exception?.message
        InvokeHelper.invokeIfEnabled(ModuleInstallManager.context, "DF onFailure code $taskType ${exception?.message}")
        ModuleInstallManager.notifyFiltersStop()
        val task = ModuleInstallManager.currentTask
        ModuleInstallManager.reportManagerState(task, moduleNames, "onFailure")
        if (task != null) {
            // A retry returns early, so the current task stays set and executeNextTask is not
            // called.
            if (task.retriesLeft > 0) {
                val dfStore = DfModuleInstallStore.store
                val action = dfStore.getInt("user_confirm_dialog_action", 1)
                if (action == 1) {
                    task.retriesLeft--
                    task.retried = true
                    task.retryCount++
                    val handler = ModuleInstallManager.mainHandler as Handler
                    val retryTask = InstallRetryTask(task, moduleNames)
                    // Exponential backoff, capped at 30 seconds
                    val backoff = Math.pow(2.0, (task.retryInfo.retryCount - task.retriesLeft + 1).toDouble()).toLong() * 1000L
                    // With retryInfo.retryCount at 3 and retriesLeft now at 2, the exponent is 2
                    // and the delay is 4000 ms. An exponent of 5 would give 32000 ms, which is cut
                    // to 30000.
                    handler.postDelayed(retryTask, if (backoff > 30000L) 30000L else backoff)
                    return
                }
            }
            val modules = task.modules
            if (modules != null) {
                for (moduleRequest in modules) {
                    moduleRequest.onFail(task.retryInfo, IntValueItem(taskType))
                    ModuleStatusReporter.report(moduleRequest, false)
                }
            }
        }
        val taskQueue = ModuleInstallManager.taskQueue
        val event = FilterNotifyType.ON_FAIL
        taskQueue.currentTask = null
        val threadName = Thread.currentThread().toString()
        val currentModuleName = taskQueue.currentTask?.module?.getName()
        taskQueue.operationRecords.add(TaskKey(threadName, currentModuleName, event, moduleNames))
        ModuleInstallManager.executeNextTask(false, event, moduleNames)
    }

    /**
     * Handles splits installed outside a task. It does nothing while a current task exists;
     * otherwise it finishes each named module found among installingModules, giving it a fresh
     * TaskRetryInfo.
     */
    override fun onInstalled(moduleNames: List<String>?) {
        ModuleInstallManager.notifyFiltersStop()
        if (ModuleInstallManager.currentTask != null) {
            return
        }
        for (name in moduleNames.orEmpty()) {
            var moduleRequest: ModuleRequest? = null
            // There is no break, so when several installing modules share a name, the last one
            // found is used. Names with no match are skipped.
            for (item in ModuleInstallManager.installingModules) {
                if (item.getName() == name) {
                    moduleRequest = item
                }
            }
            if (moduleRequest != null) {
                val moduleName = moduleRequest.getName().takeIf { it.isNotEmpty() }
                    ?: "df_edit_filter"
                val startTime = SystemClock.uptimeMillis()
                InstallEventManager.reportEvent("df_setup_start_miniapp", moduleName, null)
                SplitCompat.install(ModuleInstallManager.context)
                moduleRequest.splitInstalled = true
                InstallEventManager.reportDuration(SystemClock.uptimeMillis() - startTime, "df_setup_end_miniapp", moduleName)
                moduleRequest.setRetryInfo(TaskRetryInfo())
                ModuleStatusReporter.report(moduleRequest, true)
            }
        }
    }

    /**
     * Cancel path: for each module of the current task, sets the retry info to CANCEL, sends
     * ON_CANCEL and calls onCancel. It then releases the interrupted task and advances the queue.
     */
    override fun onRetry(moduleNames: List<String>?) {
        ModuleInstallManager.notifyFiltersStop()
        val task = ModuleInstallManager.currentTask
        ModuleInstallManager.reportManagerState(task, moduleNames, "onCancel")
        if (task != null) {
            val modules = task.modules
            if (modules != null) {
                for (moduleRequest in modules) {
                    val info = task.retryInfo
                    info.status = TaskStatus.CANCEL
                    moduleRequest.eventSink.add(
                        DownloadEvent().apply {
                            state = DownloadState.ON_CANCEL
                            retryInfo = info
                        }
                    )
                    moduleRequest.onCancel(info, null)
                }
            }
        }
        val interruptedTask = ModuleInstallManager.interruptedTask
        // The interrupted task goes to waitTask only when it is the task just cancelled, but
        // interruptedTask is cleared in every case.
        if (task == interruptedTask && interruptedTask != null) {
            ModuleInstallManager.waitTask(interruptedTask)
        }
        ModuleInstallManager.interruptedTask = null
        val taskQueue = ModuleInstallManager.taskQueue
        val event = FilterNotifyType.ON_CANCEL
        taskQueue.currentTask = null
        val threadName = Thread.currentThread().toString()
        val currentModuleName = taskQueue.currentTask?.module?.getName()
        taskQueue.operationRecords.add(TaskKey(threadName, currentModuleName, event, moduleNames))
        ModuleInstallManager.executeNextTask(false, event, moduleNames)
    }

    /**
     * Converts byte counts into a percentage for each module, stores it in
     * LoadingTimer.progressMap and sends an ON_DOWNLOADING event carrying the raw counts.
     */
    override fun onProgress(downloaded: Long, total: Long) {
        val task = ModuleInstallManager.currentTask
        if (task != null) {
            val modules = task.modules
            if (modules != null) {
                for (moduleRequest in modules) {
                    val moduleName = moduleRequest.getName()
                    // A total of zero or less skips the percentage and the logging, but the
                    // ON_DOWNLOADING event is still sent.
                    if (total > 0L) {
                        // A percentage with two decimals, rounded half up; for example, 1 of 3
                        // bytes gives 33.33.
                        val progress = BigDecimal.valueOf(downloaded).multiply(BigDecimal("100")).divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP).toFloat()
                        LoadingTimer.progressMap[moduleName] = progress
                        val maxProgressMap = LoadingTimer.maxProgressMap
                        val lastProgress = maxProgressMap[moduleName]
                        // Logs the first value for a module, any value after a negative stored
                        // one, or a jump of more than 5 points. From 10.0, a value of 15.0 is not
                        // logged but 15.01 is. Only logged values are stored in maxProgressMap.
                        if (lastProgress == null || lastProgress < 0.0f || progress - lastProgress > 5.0f) {
                            maxProgressMap[moduleName] = progress
                            val params: HashMap<String, String> = LinkedHashMap()
                            params["loading_duration"] = LoadingTimer.getLoadingDuration().toString()
                            params["loading_progress"] = progress.toString()
                            params["module_name"] = moduleName
                            params["total_duration_from_launch"] = ElapsedClock.getElapsedMillis().toString()
                            AppLogV3Logger.logEvent("miniapp_loading_progress", params)
                        }
                    }
                    val info = task.retryInfo
                    moduleRequest.state = ModuleState.INSTALLING
                    moduleRequest.eventSink.add(
                        DownloadEvent().apply {
                            state = DownloadState.ON_DOWNLOADING
                            retryInfo = info
                            this.downloaded = downloaded
                            this.total = total
                        }
                    )
                }
            }
        }
    }
}
