/*
 * Builds the ISpecApi service on the app's base URL for each call, runs it synchronously, and
 * reports one outcome to an optional callback; exceptions from the call are caught and passed to
 * onError.
 */
package X

import app.core.ApiBaseUrl
import com.bytedance.touchpoint.api.model.TouchPointsResponse
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory
import com.ss.android.ugc.aweme.specact.api.ISpecApi
import retrofit2.HttpException

/** The touch point module's launch plan request (ISpecApi.getTouchPoint), run on the calling thread. */
object TouchPointApi {
    @JvmStatic
    fun fetch(params: Map<String, String>, callback: FetchCallback?) {
        val result = try {
            val response = RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit
                .create(ISpecApi::class.java).getTouchPoint(params).execute()
            val body = response.body()
            when {
                !response.isSuccessful || body == null -> HttpException(response)
                // A 200 reply with status_code 5 becomes an IllegalStateException with message
                // status_code 5.
                body.statusCode != 0 -> IllegalStateException("status_code " + body.statusCode)
                else -> body
            }
        } catch (e: Exception) {
            e
        }
        // A null callback drops the outcome, whichever it is.
        if (result is TouchPointsResponse) callback?.onSuccess(result) else callback?.onError(result as Throwable)
    }
}
