package app.core;

import com.bytedance.i18n.region.network.model.RequestModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Task that submits a region request with the cache expiration scene.
 *
 * When executed, it calls `submitRegion` on [RegionController](client)
 * with [RequestScene.CACHE_EXPIRED] and an attempt count of 1.
 *
 * @property client Controller used to submit the region request.
 * @property model Request model to submit.
 * @property callback Callback passed on to the request.
 */
public final class CacheExpiredTask implements Runnable {
    public final RegionController client;
    public final RequestModel model;
    public final Function2<Integer, String, Unit> callback;

    @SuppressWarnings("unchecked")
    public CacheExpiredTask(RegionController client, RequestModel model, Function2<? super Integer, ? super String, Unit> callback) {
        this.client = client;
        this.model = model;
        // The unchecked cast holds because a callback that accepts supertypes of Integer and
        // String accepts Integer and String arguments.
        this.callback = (Function2<Integer, String, Unit>) callback;
    }

    @Override
    public void run() {
        RegionController service = client;
        RequestModel data = model;
        Function2<Integer, String, Unit> callback = this.callback;

        // The scene is always CACHE_EXPIRED with attempt 1, whatever scene the model first used,
        // so the attempt count starts fresh instead of continuing.
        RequestScene reason = RequestScene.CACHE_EXPIRED;
        service.submitRegion(reason, data, callback, 1);
    }
}
