/*
 * Lets every request pass through and only acts when the chain throws. It then looks through the
 * exception and up to four of its causes for an HttpException. If the first HttpException it finds
 * has code -555, or the matching message, with a retry count of 2, it does more work under the
 * object's lock. It logs a trigger event, fetches popup content synchronously, and posts a dialog
 * built from the first notice to the main thread. Any missing notice, missing activity or failed
 * fetch is logged as a load failure. Either way, the original exception is always rethrown to the
 * caller.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.AppLogV3Logger as EventLogger
import app.core.GeoBlockCloseListener
import app.core.GeoBlockDialogTask
import app.core.HttpException
import app.core.Interceptor
import app.core.InterceptorChain
import app.core.ListUtils
import app.core.Response
import com.tiktok.lite.go.R
import handler.AsyncTraceHandler
import java.lang.ref.WeakReference

object GeoBlockingInterceptor : Interceptor {

    /**
     * The activity is held weakly. When the reference is null or cleared, no dialog is posted and
     * a load failure is logged instead.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null

    /**
     * Checked inside the lock; while it is true, a matching -555 error neither logs the trigger
     * nor fetches a popup.
     */
    @JvmField
    @Volatile
    var popupShowing: Boolean = false

    override fun intercept(chain: InterceptorChain): Response<*> {
        val originalRequest = chain.request

        try {
            return chain.proceed(originalRequest)
        } catch (e: Exception) {
            // 检查是否是-555错误
            var throwable: Throwable? = e
            var depth = 0
            // The depth limit caps the walk at five throwables: `e` itself plus four causes.
            while (throwable != null && depth < 5) {
                if (throwable is HttpException) {
                    val networkException = throwable as HttpException
                    // A missing status info gives -1, which can never match the required retry
                    // count of 2.
                    val retryCount = networkException.statusInfo?.retryCount ?: -1

                    if ((networkException.code == -555 ||
                                networkException.message == "ERR_TTNET_TRAFFIC_CONTROL_DROP, -555")
                        && retryCount == 2
                    ) {
                        // 上报触发弹窗事件
                        val params = LinkedHashMap<String, String>().apply {
                            put("domain", originalRequest.getHost() ?: "")
                            put("path", originalRequest.getPath() ?: "")
                            put("scene", "555")
                        }

                        // The popup fetch runs while holding the lock, so concurrent failing
                        // requests wait here until the fetch returns.
                        synchronized(this@GeoBlockingInterceptor) {
                            if (!popupShowing) {
                                reportPopupTrigger(params)
                                try {
                                    val response =
                                        UniversalPopupApi.api.getUniversalPopup(params)
                                            .execute()
                                    // A null body fails this cast to a non-null type. The catch
                                    // below turns that into a load-failure event.
                                    val popupResponse = response.body() as UniversalPopupApi.PopupResponse
                                    // Only the first notice is used; an empty list yields null and
                                    // a load-failure event.
                                    val notice = ListUtils.getOrNull(0, popupResponse.policyNotices) as UniversalPopupApi.PolicyNotice?

                                    if (notice != null) {
                                        val title = notice.title
                                        val body = notice.body
                                        val activity = if (activityRef != null) {
                                            activityRef!!.get()
                                        } else {
                                            null
                                        }

                                        if (activity != null) {
                                            val business = notice.business ?: ""
                                            val popupView = createPopupView(
                                                activity,
                                                title,
                                                body,
                                                business
                                            )
                                            // The view is inflated on the interceptor's thread,
                                            // but showing the dialog is posted to the main looper.
                                            AsyncTraceHandler(Looper.getMainLooper()).post(GeoBlockDialogTask(activity, popupView, notice))
                                        } else {
                                            reportLoadFail()
                                            // 没有可用的Activity
                                        }
                                    } else {
                                        reportLoadFail()
                                    }
                                } catch (ex: Exception) {
                                    // 打印异常堆栈
                                    reportLoadFail() // 拉取失败
                                    ex.printStackTrace()
                                }
                            }
                        }
                        // 无论何种情况，都要抛出异常让上层处理
                        throw e
                    }
                    // Stops at the first HttpException even when it does not match, so deeper
                    // causes are never checked.
                    break
                }
                throwable = throwable.cause
                depth++
            }
            // 如果不是-555错误，继续抛出原始异常
            throw e
        }
    }

    /**
     * Inflates the popup layout with no parent and fills the title, body and close button,
     * skipping any view the layout lacks.
     */
    fun createPopupView(context: Context, title: String?, body: String?, business: String): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.afc, null
        )
        val titleView = view.findViewById<TextView>(R.id.dqb)
        titleView?.setText(title)
        val contentView = view.findViewById<TextView>(R.id.dqa)
        contentView?.also {
            // LinkMovementMethod makes links in the body tappable, and the highlight color 0
            // removes the tap highlight.
            it.setMovementMethod(LinkMovementMethod.getInstance())
            it.setText(body)
            it.setHighlightColor(0)
            it.gravity = Gravity.CENTER_HORIZONTAL
        }

        view.findViewById<TextView>(R.id.dd6)?.also {
            it.setText(context.getString(R.string.i19))
            // The notice's business value, or "" when absent, goes to the close listener.
            it.setOnClickListener(GeoBlockCloseListener(business))
        }
        return view
    }

    /**
     * Only the request path is taken from the params; business and login type are fixed values.
     */
    fun reportPopupTrigger(params: Map<String, String>) {
        val path = params["path"] ?: ""

        val eventParams =
            mapOf(
                Pair("business", "geoblock_popup"),
                Pair("trigger_path", path),
                Pair("login_type", "0")
            )
        EventLogger.logEvent("trigger_geoblock_popup", eventParams)
    }

    fun reportLoadFail() {
        val failParams =
            mapOf(
                Pair("business", "geoblock_popup"),
                Pair("scene", "555"),
                Pair("login_type", "0")
            )
        EventLogger.logEvent("geoblock_load_fail", failParams)
    }
}
