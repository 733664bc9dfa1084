/*
 * BaseTaskQueue specialised to ScheduledTask elements, adding no members.
 */
package app.core;

public final class ScheduledTaskQueue extends BaseTaskQueue<ScheduledTask> {
}
