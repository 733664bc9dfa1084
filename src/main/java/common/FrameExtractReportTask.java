/*
 * Packs one frame-extraction measurement into a Runnable, so it can be handed to any executor or
 * thread and logged whenever that thread runs it.
 */
package common;

import com.ss.android.vesdklite.log.LELogcat;

/**
 * Reports the cost of one frame extraction (total ms, average ms per frame, frame count, file).
 * No monitor SDK is in the build, so the report goes to the SDK log.
 */
public final class FrameExtractReportTask implements Runnable {
    public final float totalCost;
    public final float averageCost;
    public final int frameCount;
    public final String path;

    public FrameExtractReportTask(float totalCost, float averageCost, int frameCount, String path) {
        this.totalCost = totalCost;
        this.averageCost = averageCost;
        this.frameCount = frameCount;
        this.path = path;
    }

    @Override
    public void run() {
        // The message is built on each run, on the thread that runs the task. The fields are
        // final, so a queued task reports the values it was made with.
        LELogcat.Log(2, "VEEditorLite-VEUtilsLite", "frame extract cost: " + totalCost + " ms, average: " + averageCost
                + " ms, frames: " + frameCount + ", path: " + path);
    }
}
