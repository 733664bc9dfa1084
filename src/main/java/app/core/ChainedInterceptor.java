package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChainedInterceptor implements FeedStep {
    public final PipelineCallback next;

    public ChainedInterceptor(PipelineCallback pipelineCallback) {
        this.next = pipelineCallback;
    }

    /**
     * Request kind 0 from source 1000 (a detail page opening on its opener's store) and non-empty items is answered here with 0, which ends the
     * chain. Otherwise it delegates; with no next step the request counts as unhandled.
     */
    @Override
    public final boolean intercept(FeedRequest feedRequest, FeedConfig feedConfig, FeedCounter pageOptions, Function1<Integer, Unit> pageLoadListener) throws InterruptedException {
        if (feedRequest.pullType == 0 && feedRequest.source == 1000 && !feedConfig.getAwemeList().isEmpty()) {
            pageLoadListener.invoke(0);
            return true;
        }
        PipelineCallback pipelineCallback = this.next;
        if (pipelineCallback == null || !pipelineCallback.run(feedRequest, feedConfig, pageOptions, pageLoadListener)) {
            return false;
        }
        return true;
    }
}
