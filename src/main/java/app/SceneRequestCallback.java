/*
 * Retrofit callback for one popup dispatch request: both outcomes log through
 * UserCommunicationServiceImpl.logApiStatus, then invoke the caller's function exactly once with
 * the scene.
 */
package app;

import com.ss.android.ugc.aweme.compliance.business.usercommunication.UserCommunicationServiceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends a popup dispatch request for a scene: logs its status and duration, then hands the scene and
 * the raw popup JSON (null on failure) to the caller.
 */
public final class SceneRequestCallback implements Callback<String> {
    /**
     * Must be a System.currentTimeMillis value, since the logged duration is now minus this; e.g.
     * a start of 1000 and a reply at 1350 log 350.
     */
    public final long startTime;
    public final UserCommunicationServiceImpl service;
    public final int scene;
    public final Function2<? super Integer, ? super String, Unit> callback;

    public SceneRequestCallback(long startTime, UserCommunicationServiceImpl service, int scene, Function2<? super Integer, ? super String, Unit> callback) {
        this.startTime = startTime;
        this.service = service;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // An HTTP error such as 404 still arrives here, not in onFailure: the body is dropped, the
        // real code is logged and success is false.
        String body = response.isSuccessful() ? response.body() : null;
        UserCommunicationServiceImpl.logApiStatus(response.code(), "popup_dispatch", body != null, System.currentTimeMillis() - startTime);
        callback.invoke(scene, body);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network or conversion failures carry no HTTP status, so -1 is logged as the code and the
        // caller gets a null body.
        UserCommunicationServiceImpl.logApiStatus(-1, "popup_dispatch", false, System.currentTimeMillis() - startTime);
        callback.invoke(scene, null);
    }
}
