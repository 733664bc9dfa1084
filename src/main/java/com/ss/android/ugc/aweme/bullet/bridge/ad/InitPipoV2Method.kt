/*
 * Serves the initPipoV2 bridge call by initializing the promote service and sending a result code
 * and message back to the caller. handle delegates to initInternal, which builds the init
 * parameters from the application host and, when init returns true, uses verifyingInitialization
 * to check that the required keys are registered in the default registry.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import X.BridgeCallback
import X.DefaultPipoClient
import X.PipoApp
import X.PipoConfigBuilder
import X.PipoErrorFormatter
import X.PipoHost
import X.PipoInitParams
import X.PipoPlatform
import X.PipoPromoteService
import X.PipoRegistry
import X.PipoResult
import X.PipoRuntime
import android.util.Pair
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import org.json.JSONObject

class InitPipoV2Method : BaseBridgeMethod() {

    val bridgeName = "initPipoV2"

    override fun getMethodName(): String = bridgeName

    override fun handle(arg: JSONObject, callback: BridgeCallback) {
        try {
            val result = initInternal()
            callback.sendResult(result.code, result.message)
        } catch (e: Exception) {
            // Catches exceptions that escape initInternal, for example while building the host,
            // and reports only code 13 with no message.
            callback.sendResult("13")
        }
    }

    private fun initInternal(): PipoResult {
        val context = PipoApp.application

        val config = PipoConfigBuilder().apply {
            client = PipoHost(context)
        }

        val params = PipoInitParams(
            runtime = PipoRuntime.INSTANCE,
            client = config.client ?: DefaultPipoClient(),
        )
        try {
            // init returns false when the service has already been initialized
            if (!PipoPromoteService.init(params)) {
                return PipoResult(1, "success")
            }
            val result = verifyingInitialization()
            return if (result.first) {
                PipoResult(1, "success")
            } else {
                // Code 12 carries the missing keys as the list's string form, for example
                // [pipo.fetch, pipoAppInfo].
                PipoResult(12, result.second?.toString())
            }
        } catch (e: Throwable) {
            // Any throwable from init or from verification becomes code 11 with a formatted
            // message.
            return PipoResult(
                11,
                PipoErrorFormatter.format(e)
            )
        }
    }

    private fun verifyingInitialization(): Pair<Boolean, MutableList<String>?> {
        val requirePackages = mutableListOf(
            "pipo.encryptString",
            "pipo.executeRiskJS",
            "pipo.fetch",
            "pipo.onEvent",
            "pipo.openWebView",
            "pipoAppInfo",
        )
        val registry =
            PipoRegistry.getMap(PipoPlatform.ALL, "DEFAULT")
                ?: return Pair(false, requirePackages)

        val missPackages = mutableListOf<String>()
        for (key in requirePackages) {
            logd("$key miss --- ${registry[key] !is Any}")
            // A key counts as missing only when its lookup yields null; the log line above prints
            // true in exactly that case.
            if (registry[key] == null) {
                missPackages.add(key)
            }
        }

        return Pair(missPackages.isEmpty(), missPackages)
    }
}
