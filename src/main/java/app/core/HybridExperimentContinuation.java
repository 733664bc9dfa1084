/*
 * Handles completion of a hybrid experiment request task. When the result is not an error and
 * reports success, it casts it to HybridExperimentResponse, stores the config map and closed
 * experiments in the holder, and reports the status code with the scene and start time. Only then
 * does it mark the holder ready. Failed results change nothing, and Unit is returned either way.
 */
package app.core;

import com.ss.android.ugc.aweme.legoImpl.task.ab.hybridab.HybridABApi;

import kotlin.Unit;

public final class HybridExperimentContinuation<TTaskResult, TContinuationResult> implements TaskContinuation {
    public final ExperimentHolder experimentHolder;
    public final String scene;
    public final long startTime;

    public HybridExperimentContinuation(ExperimentHolder experimentHolder, String scene, long startTime) {
        this.experimentHolder = experimentHolder;
        this.scene = scene;
        this.startTime = startTime;
    }

    @Override
    public Object onTaskCompleted(TaskResult taskResult) {
        if (!taskResult.isError() && taskResult.isSuccess()) {
            experimentHolder.configHolder.update(((HybridABApi.HybridExperimentResponse) taskResult.getResult()).configMap, ((HybridABApi.HybridExperimentResponse) taskResult.getResult()).closedExperiment);
            AbTestEventReporter.reportRequest(((HybridABApi.HybridExperimentResponse) taskResult.getResult()).statusCode, this.scene, "", this.startTime);
            experimentHolder.ready.set(true);
        }
        return Unit.INSTANCE;
    }
}
