package app.core;

import kotlin.Unit;

/** Processes [SampleData]. */
public interface EventHandler2  {
    /** Handles sample data. */
    Object handle(SampleData data, ContinuationCallback2<? super Unit> continuation);
}
