/*
 * Single-method callback that receives a task context, sink, frame and flags.
 */
package app.core;

public interface TaskListener {
    void dispatch(TaskContext ctx, ImageRequestSink sink, DrawableFrame frame, int flags);
}
