/*
 * Turns a list of frame-time samples into a bucket histogram, a scale value and a JSON summary.
 * Each sample is divided by 100 times FrameConfig.scale to get an interval count, which picks a
 * bucket clamped to 0..bucketCount-1. The scale handed to the stats listener falls as samples span
 * more intervals. The JSON object, keyed by bucket index and holding only nonzero counts, goes to
 * the stats callback as a copy.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import org.json.JSONObject;

public final class FrameHistogramTask implements Runnable {
    public final Ref.ObjectRef<List<Integer>> samples;
    public final FrameTimeBuffer stats;

    public FrameHistogramTask(Ref.ObjectRef<List<Integer>> samples, FrameTimeBuffer stats) {
        this.samples = samples;
        this.stats = stats;
    }

    @Override public final void run() {
        try {
            if (samples.element.isEmpty()) {
                return;
            }
            float frameRatio = FrameConfig.scale;
            int bucketCount = FrameConfig.bucketCount;
            int lastBucket = bucketCount - 1;

            int[] bucketPercents = new int[lastBucket + 1];

            Iterator<Integer> iterator = samples.element.iterator();

            int oomFrameTime = 0;
            while (iterator.hasNext()) {
                int sample = ((Number) iterator.next()).intValue();

                // Number of whole frame intervals this sample spans
                int sampleCount = sample / (int) (100 * frameRatio);
                if (sampleCount > 0) {
                    oomFrameTime += sampleCount;
                }

                // Counts past the last bucket fold into it, and negatives fold into bucket 0. With
                // 4 buckets, a sample spanning 7 intervals lands in bucket 3.
                bucketPercents[Math.max(Math.min(sampleCount, lastBucket), 0)]++;
            }
            // Example: 4 samples with interval counts 0, 1, 2, 0 and bucketCount 4 give
            // 4*100*4/(4+3) = 228 in integer math, so the listener receives 2.28. With no interval
            // counts the result is 100 * bucketCount.
            final int percent = samples.element.size() * 100 * bucketCount / (samples.element.size() + oomFrameTime);
            DoubleCallback listener = stats.listener;
            if (listener != null) {
                listener.setScale(percent / 100.0);
            }
            JSONObject frameTimeSummaryFinalAndroid = new JSONObject();

            // Only buckets with a nonzero count are emitted, keyed by the bucket index as a
            // string.
            if (lastBucket >= 0) {
                int bucket = 0;
                while (true) {
                    int curValue = bucketPercents[bucket];
                    if (curValue > 0) {
                        final String key = String.valueOf(bucket);
                        frameTimeSummaryFinalAndroid.put(key, curValue);
                    }

                    if (bucket == lastBucket) {
                        break;
                    }
                    ++bucket;
                }
            }

            PerfReportCallback callback = stats.callback;
            if (callback != null) {
                // Hand over a copy of the summary
                LinkedList<String> keys = new LinkedList<>();
                Iterator<String> keyIterator = frameTimeSummaryFinalAndroid.keys();
                if (keyIterator == null) {
                    frameTimeSummaryFinalAndroid = null;
                } else {
                    while (keyIterator.hasNext()) {
                        keys.add(keyIterator.next());
                    }
                    try {
                        String[] names = keys.toArray(new String[0]);
                        frameTimeSummaryFinalAndroid = new JSONObject(frameTimeSummaryFinalAndroid, names);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.report(frameTimeSummaryFinalAndroid);
            }
        } catch (Exception e) {
            // Any exception, such as a null sample, is printed and ends the run without reporting.
            e.printStackTrace();
        }
    }

}
