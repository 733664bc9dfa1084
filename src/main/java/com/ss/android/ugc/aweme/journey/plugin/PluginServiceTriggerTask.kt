/*
 * Startup task that, once boot finishes, asks the plugin service to fetch its config again with
 * scene 101. That response skips the plugin map and reinstall status and only updates the age and
 * region settings.
 */
package com.ss.android.ugc.aweme.journey.plugin

import shared.StartupTask
import shared.StartupType
import shared.TaskType
import shared.TriggerType
import shared.TriggerTypeResolver
import android.content.Context

class PluginServiceTriggerTask(
    @JvmField val service: PluginService
): StartupTask {
    override fun priority() = 3

    override fun type(): TaskType = TaskType.BOOT_FINISH

    override fun key() = keyString()

    override fun keyString() = ""


    /**
     * 任务的执行入口
     */
    override fun run(context: Context) {
        service.requestPluginConfig(101)
    }

    override fun serialExecute() = false

    override fun targetProcess() = 1048575

    override fun startUpType(): StartupType = StartupType.ALL

    override fun triggerType(): TriggerType = TriggerTypeResolver.resolve(this)
}
