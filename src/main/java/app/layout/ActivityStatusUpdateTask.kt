/*
 * Runs the update inside withContext(Dispatchers.IO), so the network call and its blocking wait
 * stay off the caller's thread. It then returns to the caller's context to decide whether to run
 * onSuccess.
 */
package app.layout

import app.core.ApiBaseUrl
import com.ss.android.ugc.aweme.compliance.privacy.data.PrivacyUserSettingsDataApi
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends one privacy setting (field = value) to the server, the way the privacy settings page
 * updates a single field, and runs onSuccess once the server has taken it. A failed or refused
 * request leaves onSuccess uncalled. The last argument is the coroutine's continuation (null when
 * launched).
 */
class ActivityStatusUpdateTask(
    @JvmField val field: String,
    @JvmField val value: Int,
    @JvmField val onSuccess: Function0<*>?,
    continuation: Any?
) {
    suspend fun run() {
        val accepted = withContext(Dispatchers.IO) {
            val api = RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit
                .create(PrivacyUserSettingsDataApi::class.java)
            val task = api.updatePrivacyUserSettings(field, value)
            task.waitForCompletion()
            val response = task.result
            // The update counts as accepted only with no fault, a response and status_code 0. A
            // response with status_code 1 counts as refused.
            !task.isFaulted && response != null && response.status_code == 0
        }
        if (accepted) {
            // Runs after withContext returns, on the caller's dispatcher. A null onSuccess makes
            // this do nothing.
            onSuccess?.invoke()
        }
    }
}
