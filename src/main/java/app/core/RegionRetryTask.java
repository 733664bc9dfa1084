package app.core;

import com.bytedance.i18n.region.network.model.RequestModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This class represents a retry operation for a region request.
 *
 * When the task is executed, it invokes
 * [RegionController.submitRegion] with an incremented attempt count.
 */
public final class RegionRetryTask implements Runnable {
    public final RegionController client;
    public final RequestScene reason;
    public final RequestModel model;
    public final Function2<Integer, String, Unit> callback;
    public final int attempt;

    @SuppressWarnings("unchecked")
    public RegionRetryTask(
            RegionController client,
            RequestScene reason,
            RequestModel model,
            Function2<? super Integer, ? super String, Unit> callback,
            int attempt) {
        this.client = client;
        this.reason = reason;
        this.model = model;
        // The unchecked cast holds because a callback that accepts supertypes of Integer and
        // String also accepts Integer and String arguments.
        this.callback = (Function2<Integer, String, Unit>) callback;
        this.attempt = attempt;
    }

    /**
     * Executes the retry request with incremented attempt count.
     */
    @Override
    public void run() {
        RegionController service = client;
        RequestScene scene = reason;
        RequestModel data = model;
        Function2<Integer, String, Unit> callback = this.callback;
        int attempt = this.attempt;
        // Resubmits the same scene and model with attempt + 1, so a task built with attempt 1
        // submits attempt 2. No limit is checked here.
        service.submitRegion(scene, data, callback, attempt + 1);
    }
}
