/*
 * All work starts in the constructor: the launcher registers itself, the fetch runs on
 * TouchPointExecutor's thread rather than the caller's, and either callback funnels into answer,
 * which builds the bridge result and completes the page's callback.
 */
package X

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.touchpoint.api.model.TouchPointsResponse
import com.bytedance.touchpoint.core.jsb.idl.AbsStartSupportComponentMethodIDL.StartSupportComponentResultModel
import com.google.gson.Gson
import com.ss.android.ugc.aweme.account_api.IAccountService

/**
 * Launches a touch point request on an activity: the launch plan for the request's scene and deep
 * link is fetched, its touch points join the module's shown list (nothing draws them), and the page
 * is answered on the main thread with the plan as data (isSuccess 1) or, when the fetch fails,
 * isSuccess 0 and empty data.
 */
class TouchPointLauncher(
    @JvmField val activity: Activity,
    @JvmField val requestInfo: TouchPointRequest,
    @JvmField val enabledOptimize: Boolean
) {
    init {
        // Registered before the fetch is queued, so it stays listed whatever the outcome, until
        // TouchPointState.clear empties the list.
        TouchPointState.launched.add(this)
        val params = mapOf("scene" to requestInfo.source, "deep_link" to requestInfo.deepLink)
        TouchPointExecutor.execute {
            TouchPointApi.fetch(params, object : FetchCallback {
                override fun onSuccess(response: TouchPointsResponse) {
                    // A null touch point list adds nothing, but the page still gets the whole
                    // response serialized by Gson.
                    response.touchPoints?.let { TouchPointState.shown.addAll(it) }
                    answer(1, Gson().toJson(response))
                }

                override fun onError(error: Throwable) {
                    answer(0, "")
                }
            })
        }
    }

    /**
     * The login flag is read on the calling thread, the executor's here, before posting; a missing
     * account service counts as logged out, giving login 0.
     */
    private fun answer(success: Int, data: String) {
        val account = ServiceRegistry.getService(IAccountService::class.java, false) as IAccountService?
        val login = if (account?.isLogin() == true) 1 else 0
        Handler(Looper.getMainLooper()).post {
            CallbackHelper.complete(requestInfo.callback.callback.completionBlock,
                BridgeModelFactory.create(StartSupportComponentResultModel::class.java, null).also {
                    it.setSuccess(success)
                    it.setLogin(login)
                    it.setData(data)
                })
        }
    }
}
