/*
 * Supplies the analytics logging service for the lite app build, adding locale, region, timezone
 * and lite-app markers to logged data. beforeInit registers HeaderCallback with AppLog, and that
 * callback fills missing header fields in the JSON object it receives. initStatisticLogger runs
 * CustomerHeaderTask on a background thread to set a custom header bundle. onEvent tags each
 * non-null event payload with from_mini_app, and getInstance prefers a registry-provided service
 * over a lazily created shared instance.
 */
package unnamed

import app.core.HttpTransport
import app.core.JsonCallback
import app.core.LiteAppTypeStore
import app.core.LocaleProvider
import app.core.DeviceCompatUtils
import app.core.RegionHelper
import X.ServiceRegistry
import bolts.Task
import android.content.Context
import android.os.Bundle
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.helios.statichook.api.Result
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.common.lancet.applog.IApplogService
import java.util.TimeZone
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class MiniLiteApplogServiceImpl : IApplogService {
    override fun afterInit() {
    }

    override fun beforeInit() {
        AppLog.registerHeaderCustomCallback(HeaderCallback())
    }

    override fun config() {
    }

    override fun getNetworkClientForAppLog(): HttpTransport? {
        // A new client object is created on every call.
        return AppLogNetworkClient()
    }

    override fun initStatisticLogger(context: Context) {
        Task.callInBackground(CustomerHeaderTask(context))
    }

    override fun onEvent(
        context: Context?,
        s: String?,
        s1: String?,
        s2: String?,
        l: Long?,
        l1: Long?,
        aBoolean: Boolean?,
        jsonObject: JSONObject?
    ) {
        // Null payloads are left untouched. Otherwise from_mini_app is "1" when the lite app type
        // is 1 and an empty string for any other type, replacing any value already present. Errors
        // from put are swallowed so event logging is not interrupted.
        if (jsonObject == null) return

        try {
            jsonObject.put(
                "from_mini_app",
                if (LiteAppTypeStore.getLiteAppType() == 1) "1" else ""
            )
        } catch (throwable: Throwable) {
        }
    }

    override fun reportPending() {
    }

    override fun statisticLoggerInit() {
    }

    companion object {
        // Prefers a registered service, otherwise lazily creates the shared default instance.
        @JvmStatic
        fun getInstance(): IApplogService {
            val service = ServiceRegistry.getService(
                IApplogService::class.java,
                false
            )
            if (service != null) {
                return service as IApplogService
            }
            if (ServiceRegistry.applogService == null) {
                synchronized(IApplogService::class.java) {
                    // The second null check runs inside the lock, so two threads that both passed
                    // the first check still create only one instance.
                    if (ServiceRegistry.applogService == null) {
                        ServiceRegistry.applogService = MiniLiteApplogServiceImpl()
                    }
                }
            }
            return ServiceRegistry.applogService
        }
    }

    class HeaderCallback : JsonCallback {
        override fun onResult(json: JSONObject?) {
            if (json == null) return

            try {
                val locale = LocaleProvider.getLocale()
                // Locale.getLanguage() is routed through the Helios API hook, which may intercept the result.
                val hook = HeliosApiHook()
                val args = arrayOf<Any>()
                val info = ExtraInfo(
                    false, "()Ljava/lang/String;", "WTZwVS4zS8/9RUctShW3YxNCTnMuC7Mc8w=="
                )
                // preInvoke decides whether the hook supplies the language. If it intercepts,
                // postInvoke is reported with a null value and false, and the hook's returnValue
                // is used. If not, the real Locale.getLanguage() result is read and reported with
                // true.
                val result: Result = hook.preInvoke(
                    2922,
                    "java/util/Locale",
                    "getLanguage",
                    locale,
                    args,
                    "java.lang.String",
                    info
                )
                val language: String?
                if (result.intercept) {
                    hook.postInvoke(
                        null,
                        2922,
                        "java/util/Locale",
                        "getLanguage",
                        locale,
                        args,
                        info,
                        false
                    )
                    language = result.returnValue as String?
                } else {
                    language = locale.language
                    hook.postInvoke(
                        language, 2922, "java/util/Locale", "getLanguage", locale, args, info, true
                    )
                }

                // Only the code "zh" is rewritten to "zh-Hant". Every other language code is
                // passed through unchanged.
                putIfAbsent("app_language", if (language == "zh") "zh-Hant" else language, json)

                putIfAbsent("region", LocaleProvider.getRegion(), json)
                putIfAbsent(
                    "sys_region",
                    LocaleProvider.getRegionFromLocale(LocaleProvider.getLocale()),
                    json
                )
                putIfAbsent("carrier_region", RegionHelper.getSimCountry(), json)
                TimeZone.getDefault().apply {
                    putIfAbsent("timezone_name", this.displayName, json)
                    // rawOffset is in milliseconds and ignores daylight saving. For example, UTC+8
                    // gives 28800000 / 1000 = "28800" seconds.
                    putIfAbsent("timezone_offset", (this.rawOffset / 1000).toString(), json)
                }

            } catch (e: Exception) {
                // Any exception stops the remaining fields from being filled. Fields that were
                // already written stay in the JSON.
                e.printStackTrace()
            }
        }

        /**
         * Writes only when the key is missing or holds JSON null, so values the caller already set
         * take precedence. A JSONException is printed, not rethrown.
         */
        fun putIfAbsent(key: String, value: String?, json: JSONObject) {
            if (json.isNull(key)) {
                try {
                    json.put(key, value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    class CustomerHeaderTask(private val context: Context) : Callable<Unit> {

        override fun call() {
            val header = Bundle()
            // When lite mode is off, the empty bundle is still passed to setCustomerHeader, so the
            // header carries none of these three fields.
            if (DeviceCompatUtils.isLiteEnabled(context)) {
                header.putInt("filter_warn", 0)
                header.putInt("if_miniapp", 1)
                header.putInt("lite_app_type", LiteAppTypeStore.getLiteAppType())
            }

            AppLog.setCustomerHeader(header)
        }
    }
}
