package app.core;

import java.util.List;

import kotlin.Unit;

/** Interface defining operations for managing status records. */
public interface StatusRepository {
    /** Retrieves the [FileStatus] for a given path. */
    Object getStatus(String path, boolean force, ContinuationCallback2<? super FileStatus> continuation);

    /** Sets the status for a given path. */
    Object setStatus(String path, boolean markAsVerified, ContinuationCallback2<? super Unit> continuation);

    /** Processes the given items and returns a list of strings. */
    Object validateAll(List<String> items, ContinuationCallback2<? super List<String>> continuation);

    /** Processes the given items and returns a list of strings. */
    Object validateItems(List<String> items, ContinuationCallback2<? super List<String>> continuation);
}
