package app.core;

import kotlin.Unit;

/** Processes [SampleData]. */
public interface SampleDataHandler  {
    /** Handles sample data. */
    Object handle(SampleData data, ContinuationCallback2<? super Unit> continuation);
}
