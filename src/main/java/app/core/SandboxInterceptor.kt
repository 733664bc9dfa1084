/*
 * Decides whether outgoing data may be sent and reports each decision. requestConfig stores the
 * requested state and experiment group and sets enabled. It then either starts SandboxRouter with
 * the request context or, for DISABLE_SDK, completes the callback at once with 1. submit refuses
 * any non-NETWORK request while the state is PRE_ACTIVE. Otherwise, once internalEnableState reads
 * "enable", the first route rule for the channel that returns a result decides the Config, and
 * SandboxGate sets its enabled flag. Decisions are logged as pns_sandbox_intercept events through
 * NetworkManagerHolder.monitor.
 */
package app.core

import android.os.SystemClock
import com.jalnemex.core.config.BootConfig
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * 沙箱拦截器
 */
class SandboxInterceptor : OrbuService {
    /**
     * Set by requestConfig: true for ENABLE, PRE_ACTIVE and the literal DISABLE_SDK, false for any
     * other string. submit runs route rules only while it is true.
     */
    @Volatile var enabled: Boolean = false
    var configVersion: Int = 0
    /**
     * Holds the raw state string given to requestConfig. submit compares it with PRE_ACTIVE, and
     * getRegion returns it.
     */
    val enableState = AtomicReference<String>("DISABLE_SDK")
    /**
     * Starts as unknown and is set to disable here when SandboxRouter.start throws. getAppKey
     * returns it, and submit needs it to read enable before running rules.
     */
    val internalEnableState = AtomicReference<String>("unknown")
    val initCount = AtomicInteger(0)
    var experimentGroup: String = ""

    override fun getSdkVersion(): String = OrbuConfigReader.orbuculumVersion

    override fun requestConfig(request: ConfigRequest, state: String, callback: ConfigRequestCallback) {
        enableState.set(state)

        // 读取实验组标识
        experimentGroup = request.extraInfo.optString("sandbox_rules_experiment_group", "")

        val inputRegion = request.region
        configVersion = request.versionCode
        val inputUser = request.userId
        val inputDevice = request.deviceId
        val userAction = request.userAction
        val inputContext = request.applicationContext


        val targetState = when (state) {
            "ENABLE" -> SandboxState.ENABLE
            "PRE_ACTIVE" -> SandboxState.PRE_ACTIVE
            else -> SandboxState.DISABLE
        }

        if (targetState != SandboxState.DISABLE) {
            enabled = true
        } else {
            enabled = state == "DISABLE_SDK"
        }

        // Both timestamps start at the current uptime. On the DISABLE_SDK path, lastActiveAt and
        // expiresAt are then set to the same instant. Otherwise the journal goes to
        // SandboxStartListener.
        val journal = SandboxJournal(
            startedAt = SystemClock.uptimeMillis(),
            lastActiveAt = SystemClock.uptimeMillis()
        )

        if (state != "DISABLE_SDK") {
            // A throw from SandboxRouter.start is caught, recorded as disable and passed to the
            // monitor if one exists. SandboxGate is refreshed with the group in both outcomes.
            runCatching {
                SandboxRouter.start(
                    state = targetState,
                    params = UserRequestContext(
                        region = inputRegion,
                        userId = inputUser,
                        deviceId = inputDevice,
                        userAction = userAction,
                        applicationContext = inputContext,
                        extraInfo = request.extraInfo
                    ),
                    listener = SandboxStartListener(this, journal, callback)
                )
            }.onFailure { e ->
                internalEnableState.set("disable")
                val nm = NetworkManagerHolder.monitor
                nm?.onError(e)
            }
            // Refresh SandboxGate after state is set
            SandboxGate.group = experimentGroup
            SandboxGate.refresh()
        } else {
            val now = SystemClock.uptimeMillis()
            journal.lastActiveAt = now
            journal.expiresAt = now
            initCount.incrementAndGet()
            callback.onResult(1)
        }
    }

    override fun getAppKey(): String = internalEnableState.get()

    override fun isEnabled(): Boolean = NetworkManagerHolder.monitor?.isFeatureOn("pns_sandbox_intercept") == true

    override fun <T : ConfigEntry> submit(source: ConfigEntrySource<out T>): Config? {
        val interceptStart = SystemClock.uptimeMillis()
        val threadStart = SystemClock.currentThreadTimeMillis()
        // The header is cast to a nullable String before parsing. Parsed results of "null", "0x-1"
        // or "Exception" set conflictFlag, which later forces the payload into the log.
        val dataflowIdStr = source.headers["x-tt-dataflow-id"] as String?
        val parsedHex = HexUtils.parseToHex(dataflowIdStr)
        // SETTINGS requests never put their data into the log. Other channels log source.data as
        // text.
        val payloadStr = if (source.requestInfo == RequestInfo2.SETTINGS) "" else source.data.toString()
        val conflictFlag = parsedHex == "null" || parsedHex == "0x-1" || parsedHex == "Exception"

        val nm = NetworkManagerHolder.monitor
        // Any non-NETWORK request in PRE_ACTIVE gets a Config with enabled false. The event is
        // logged only when a monitor exists and its flag is off, with cost 0 and result 1.
        if (enableState.get() == "PRE_ACTIVE" && source.requestInfo != RequestInfo2.NETWORK) {
            if (nm != null && !nm.isFeatureOn("pns_sandbox_intercept")) {
                val logParams = JSONObject()
                logParams.put("request_channel", source.requestInfo.name)
                logParams.put("orbu_sdk_version", OrbuConfigReader.orbuculumVersion)
                logParams.put("orbu_sdk_enable_state", enableState)
                logParams.put("experiment_group", experimentGroup)
                logParams.put("rule_hash", OrbuConfigReader.orbuHash)
                logParams.put("orbu_sdk_internal_enable_state", internalEnableState)
                logParams.put("intercept_cost_time", 0)
                logParams.put("intercept_result", 1)
                logParams.put("dataflow_id_source", dataflowIdStr ?: "")
                logParams.put("dataflow_id", "PRE_ACTIVE#$parsedHex")
                logParams.put("payload", "PRE_ACTIVE#$payloadStr")
                nm.onEvent("pns_sandbox_intercept", logParams)
            }

            return ConfigBuilder().apply {
                mode = 90001
                label = "Can not transmit data in pre_active status"
                enabled = false
            }.let { Config(it) }
        }

        val checkStart = SystemClock.uptimeMillis()
        // A throw during the rule lookup goes to the monitor and yields null. A channel whose
        // table entry is not a List also yields null.
        val rawConfig: Config? = if (enabled && internalEnableState.get() == "enable") {
            runCatching {
                val table = SandboxRouter.routes.value
                val chains = table[source.requestInfo]
                var matched: Config? = null
                if (chains is List<*>) {
                    for (item in chains) {
                        val result = (item as Interceptor3).intercept(source)
                        if (result != null) {
                            // 首个命中的规则决定拦截结果，是否生效由 SandboxGate 判定
                            matched = ConfigBuilder().apply {
                                mode = result.mode
                                label = result.label
                                enabled = SandboxGate.check(result.mode, parsedHex, source.requestInfo)
                            }.let { Config(it) }
                            break
                        }
                    }
                }
                matched
            }.getOrElse { e ->
                nm?.onError(e)
                null
            }
        } else {
            null
        }

        // Logging runs only when the monitor's flag is not on. A null monitor passes this check,
        // but the let below then does nothing.
        if (nm?.isFeatureOn("pns_sandbox_intercept") != true) {
            val elapsed = SystemClock.uptimeMillis() - checkStart
            val result = if (!ConfigUtils.isEnabled(rawConfig)) 1 else 0
            val hasResult = if (rawConfig != null) 1 else 0
            val isHardMode = SandboxGate.isHardBlock(source.requestInfo)
            val blockStr = if (isHardMode) "hard" else "soft"

            nm?.let { report ->
                val logParams = JSONObject()
                logParams.put("request_channel", source.requestInfo.name)
                logParams.put("orbu_sdk_version", OrbuConfigReader.orbuculumVersion)
                logParams.put("orbu_sdk_enable_state", enableState)
                logParams.put("orbu_sdk_internal_enable_state", internalEnableState)
                logParams.put("intercept_cost_time", elapsed)
                logParams.put("intercept_result", result)
                logParams.put("dataflow_id_source", dataflowIdStr ?: "")
                logParams.put("dataflow_id", parsedHex)
                logParams.put("intercept_result_exist", hasResult)
                logParams.put("intercept_result_status_code", if (rawConfig != null) rawConfig.mode else 0)
                logParams.put("intercept_result_reason", if (rawConfig != null) rawConfig.label ?: "" else "")
                logParams.put("experiment_group", experimentGroup)
                logParams.put("rule_hash", OrbuConfigReader.orbuHash)
                logParams.put("block_mode", blockStr)

                val isHardError = ErrorCodes.isKnownCode(source.headers["x-tt-dataflow-id"] as String?)
                // The payload is attached when a rule matched with a nonzero mode, when the
                // dataflow id hit a conflict value, or when ErrorCodes recognizes the raw header.
                val shouldPayload = (rawConfig != null && rawConfig.mode != 0) || conflictFlag || isHardError

                if (shouldPayload) {
                    logParams.put("payload", payloadStr)
                }

                if (source is DomainRequest) {
                    logParams.put("domain_type", source.domainType)
                }

                // wrapper_cost_time spans the whole call from interceptStart, while
                // intercept_cost_time covers only the rule check from checkStart.
                val costMs = SystemClock.uptimeMillis() - interceptStart
                val threadCostMs = SystemClock.currentThreadTimeMillis() - threadStart
                logParams.put("wrapper_cost_time", costMs)
                logParams.put("wrapper_cost_thread_time", threadCostMs)
                report.onEvent("pns_sandbox_intercept", logParams)
            }
        }

        // Null when rules were skipped or none matched. The result is the same whether or not it
        // was logged.
        return rawConfig
    }


    override fun getBootConfig(): BootConfig = BootConfig()

    override fun getVersionCode(): Int = configVersion

    override fun getRegion(): String = enableState.get()

    override fun isDebug(): Boolean = enabled
}
