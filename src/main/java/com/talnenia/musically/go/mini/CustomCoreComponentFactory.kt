/*
 * Custom AppComponentFactory that uses the class-loader hook, which the platform calls early in
 * process startup, to fill shared AppContext and cache fields and to start a one-time background
 * ProcessGroupMonitor before returning the default loader. The other instantiate overrides pass
 * straight to the base class.
 */
package com.talnenia.musically.go.mini

import android.app.Activity
import android.app.AppComponentFactory
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.AsyncTask
import android.os.SystemClock
import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini
import app.core.AppContext
import app.core.BroadcastSender
import app.core.LaunchTracer
import app.core.FileCacheUtil
import app.core.LazyValueHolder
import app.core.MonitorFlags
import core.ProcessFlags
import app.core.ProcessGroupMonitor

open class CustomCoreComponentFactory : AppComponentFactory() {
    var applicationInfo: ApplicationInfo? = null

    companion object {
        /**
         * Runs when the class is first loaded, so the trace begins before any factory callback.
         */
        init {
            LaunchTracer.begin("component_factory_key")
        }
    }

    override fun instantiateClassLoader(
        cl: ClassLoader,
        aInfo: ApplicationInfo
    ): ClassLoader {
        // Kept on the instance so ColdStartUpAbTestMini and FileCacheUtil receive the same info
        // below.
        applicationInfo = aInfo

        AppContext.applicationInfo = aInfo
        AppContext.packageName = "470851"
        AppContext.processName = "googleplay"
        AppContext.initialized = false

        if (AppContext.isDebuggable()) {
            AppContext.createMarkerFile()
        }

        ColdStartUpAbTestMini.applicationInfo = applicationInfo
        FileCacheUtil.appInfo = applicationInfo

        // initialize swallows every Throwable, so the default loader is still returned when it
        // fails.
        initialize(aInfo)
        return super.instantiateClassLoader(cl, aInfo)
    }

    /**
     * Goes on only in the process named after the package, with a positive LazyValueHolder value
     * and both ProcessFlags checks on; Application.getProcessName failing yields null, which also
     * returns. compareAndSet lets a single caller start the monitor. The deadline is now plus the
     * value: 5000 at elapsedRealtime 10000 gives 15000.
     */
    private fun initialize(applicationInfo: ApplicationInfo?) {
        try {
            applicationInfo ?: return
            if (runCatching { android.app.Application.getProcessName() }
                    .getOrNull() != applicationInfo.packageName) return
            if (LazyValueHolder.value <= 0) return
            if (!ProcessFlags.isEnabled() || !ProcessFlags.monitorEnabled) return

            val broadcastDelay =
                LazyValueHolder.value.toLong()
            val packageName = applicationInfo.packageName

            if (MonitorFlags.failed.get()) return
            if (!MonitorFlags.started.compareAndSet(false, true)) return

            val deadline = SystemClock.elapsedRealtime() + broadcastDelay
            AsyncTask.THREAD_POOL_EXECUTOR.execute(ProcessGroupMonitor(deadline, packageName))

            // The broadcast is sent only if the failed flag is still clear after the monitor is
            // queued.
            if (!MonitorFlags.failed.get()) {
                BroadcastSender.sendBroadcastToPackage(packageName)
            }
        } catch (_: Throwable) {
        }
    }

    override fun instantiateProvider(
        cl: ClassLoader,
        className: String
    ): ContentProvider {
        return super.instantiateProvider(cl, className)
    }

    override fun instantiateActivity(
        cl: ClassLoader,
        className: String,
        intent: Intent?
    ): Activity {
        return super.instantiateActivity(cl, className, intent)
    }

    override fun instantiateApplication(
        cl: ClassLoader,
        className: String
    ): Application {
        return super.instantiateApplication(cl, className)
    }

    override fun instantiateService(
        cl: ClassLoader,
        className: String,
        intent: Intent?
    ): Service {
        return super.instantiateService(cl, className, intent)
    }

    override fun instantiateReceiver(
        cl: ClassLoader,
        className: String,
        intent: Intent?
    ): BroadcastReceiver {
        return super.instantiateReceiver(cl, className, intent)
    }
}
