/*
 * Runs a privacy check before selected hooked API calls and may return a fusing result from
 * preInvoke, while postInvoke does nothing. preInvoke loads api_calling_switch_config once into a
 * shared holder and stops unless its ccEnable flag is set. It then resolves the event id and the
 * argument id, and for a few event ids builds a PrivacyEvent with call-site info and passes it
 * through EventPipeline. Any pipeline result whose rule is named "fuse" makes it return
 * Result(true, null), and every other path returns Result(false, null). A reentry guard, cleared
 * in finally on every exit, skips calls made during this work.
 */
package com.bytedance.pumbaa.inventory

import X.ApiCallingUtils
import X.CallSiteInfo
import X.FieldType
import X.NewArchReentryGuard
import com.bytedance.helios.statichook.api.ActionInvoker
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.Result
import com.bytedance.pumbaa.common.impl.settings.ABMockSettingsService
import com.bytedance.pumbaa.core.event.EventPipeline
import com.bytedance.pumbaa.core.event.PrivacyEvent
import java.lang.reflect.Method
import org.json.JSONException

class ApiCallingActionNewArchInvoker : ActionInvoker {
    companion object {
        /**
         * Unlike the reporting invoker's guard, this one is set and cleared within preInvoke
         * alone.
         */
        @JvmField
        val reentryGuard = NewArchReentryGuard()
    }

    @Throws(JSONException::class)
    override fun preInvoke(
        id: Int,
        targetClass: String,
        targetMethod: String,
        target: Any?,
        args: Array<Any?>?,
        rawSignature: String,
        extraInfo: ExtraInfo
    ): Result {
        // Nested calls return here, before the try block, so they cannot clear the outer call's
        // guard.
        if (reentryGuard.get() == true) {
            return Result(false, null);
        }
        try {
            reentryGuard.set(true)
            if (!ApiCallingServiceImpl.isInitSucc) {
                return Result(false, null);
            }

            // The config is fetched on the first call that reaches this point and then cached, and
            // a settings service is installed first if none is set. If the lookup yields null, the
            // default is used below and the fetch is tried again on the next call.
            if (X.ApiCallingSwitchHolder.config == null) {
                val defaultConfig = X.ApiCallingSwitchHolder.defaultConfig
                if (X.SettingsHolder.settingsService == null) {
                    X.SettingsHolder.settingsService = ABMockSettingsService.getInstance()
                }
                X.ApiCallingSwitchHolder.config = X.SettingsHolder.settingsService?.getValue(
                    "api_calling_switch_config",
                    ApiCallingSwitch::class.java,
                    defaultConfig
                )
            }

            val apicallingConfig = (X.ApiCallingSwitchHolder.config ?: X.ApiCallingSwitchHolder.defaultConfig)
            val ccEnable = apicallingConfig.ccEnable

            if (!ccEnable) {
                return Result(false, null)
            }
            val eventId = if (extraInfo.isReflection) {
                ApiCallingUtils.getEventIdFromMethod(target)
            } else {
                ApiCallingUtils.getEventId(id)
            }
            if (eventId == null) {
                return Result(false, null)
            }
            // This follows the same rule as the reporting invoker: reflective calls drop the first
            // element of args, and a non-Method target or null or empty args gives 0.
            val api_duration = if (extraInfo.isReflection) {
                if (target == null || target !is Method || args == null || args.isEmpty()) {
                    0
                } else ApiCallingUtils.getArgumentId(
                    eventId,
                    args.copyOfRange(1, args.size)
                )
            } else ApiCallingUtils.getArgumentId(eventId, args)

            //处理敏感类的子规则
            val checkIDSafeList: Set<Int> = setOf(2945, 2881, 2818, 2819)

            // For these ids, args[0] is read as a String array; any other type adds no call-site
            // info. If the array contains "android.permission.READ_CONTACTS" it is tagged with
            // that value, and otherwise with "OTHER".
            if (checkIDSafeList.contains(eventId)) {
                // run is inline, so a return inside it leaves preInvoke directly.
                run {
                    val event = PrivacyEvent(eventId.toString(), "Apicalling")
                    val query_uri = args?.get(0) as? Array<String>
                    if (query_uri != null) {
                        if (query_uri.indexOf("android.permission.READ_CONTACTS") >= 0) {
                            event.addCallSiteInfo(
                                "contact_permission",
                                CallSiteInfo(
                                    FieldType.String,
                                    "android.permission.READ_CONTACTS"
                                )
                            )
                        } else {
                            event.addCallSiteInfo(
                                "contact_permission",
                                CallSiteInfo(FieldType.String, "OTHER")
                            )
                        }
                    }

                    //region 能否走流水线
                    val eventResults = EventPipeline.handleEvent(event, null)
                    // The first result whose rule is named "fuse" decides the outcome, and later
                    // results are not examined.
                    for (eventResult in eventResults) {
                        if (eventResult.rule.name == "fuse") {
                            return Result(true, null) //漏斗r建议熔断
                        }
                    }
                    //endregion
                }
            }

            //数据集
            if (eventId == 2809 && api_duration == 24) {
                // Only this one pair of event id and argument id gets this check. args[0] is
                // passed through unchanged as the query_uri string-array field.
                val event = PrivacyEvent(eventId.toString(), "Apicalling")
                if (args != null) {
                    event.addCallSiteInfo(
                        "query_uri",
                        CallSiteInfo(FieldType.StringArray, args[0])
                    )
                }
                val eventResults = EventPipeline.handleEvent(event, null)
                for (eventResult in eventResults) {
                    if (eventResult.rule.name == "fuse") {
                        return Result(true, null) //漏斗r建议熔断
                    }
                }
            }
            return Result(false, null)
        } finally {
            // This runs on every return, including the fuse returns from inside run.
            reentryGuard.set(false)
        }
    }

    /**
     * This does nothing; all of this invoker's work happens in preInvoke.
     */
    override fun postInvoke(
        id: Int,
        targetClass: String,
        targetMethod: String,
        target: Any?,
        args: Array<Any?>?,
        rawReturnValue: Any?,
        extraInfo: ExtraInfo,
        result: Boolean
    ) {
    }
}
