/*
 * Keeps start-up tasks in per-trigger waiting lists alongside a list of fired triggers, and both
 * are guarded by the pending map's monitor. Transaction.commit routes each task to run now, to
 * wait, or to the DelayTransaction hold. trigger takes a waiting list out and runs it, and
 * TriggerGroup.stop un-fires a trigger so that later commits wait again. Every run passes accepts,
 * which filters by process bit and start-up type, and then dispatch, which picks the thread.
 */
package com.ss.android.ugc.aweme.lego;

import X.ExecutorProvider;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The start-up task graph. Committed tasks wait under their trigger; when the trigger fires they
 * run by priority (higher first, ties in commit order), MAIN tasks on the main thread and the rest
 * on the background pool, or on one serial thread when they ask for serial execution. A task runs
 * only in the processes of its targetProcess mask and for a matching start-up type.
 */
public final class Lego {
    public static final Lego INSTANCE = new Lego();

    /**
     * Read by each task when it runs, not when it is queued, so it must be set by init before the
     * first task runs; it is null until then.
     */
    public static Context context;
    /** Bit of the current process in a task's targetProcess mask; 1 is the main process. */
    public static int processFlag = 1;
    /**
     * FOREGROUND until init or DelayTransaction.commit changes it; Transaction.commit and accepts
     * compare each task's type against it.
     */
    public static StartUpType startUpType = StartUpType.FOREGROUND;
    public static final ExecutorService backgroundExecutor = ExecutorProvider.getExecutor();
    /**
     * A single thread, so serial tasks run one at a time in the order they were dispatched, across
     * all triggers.
     */
    public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the tasks of each trigger that has not fired, and an entry is removed whole when its
     * trigger fires. The map is also the lock for fired and for DelayTransaction's held tasks.
     */
    private static final Map<TriggerType, List<LegoTask>> pending = new EnumMap<>(TriggerType.class);
    /**
     * Triggers that have fired and not been stopped; trigger() adds each one at most once, so a
     * single remove in stop un-fires it.
     */
    private static final List<TriggerType> fired = new ArrayList<>();
    /** One switch per trigger, e.g. the feed stops TASK_NOT_FEED while it is shown. */
    public static final Map<TriggerType, TriggerGroup> taskRegistry = new EnumMap<>(TriggerType.class);

    static {
        // Every trigger gets its group up front, so a lookup by any TriggerType finds one.
        for (TriggerType triggerType : TriggerType.values()) {
            taskRegistry.put(triggerType, new TriggerGroup(triggerType));
        }
    }

    /**
     * Sets the process bit and start-up type that accepts and commit test against, and the context
     * that tasks receive.
     */
    public static void init(Context appContext, int process, StartUpType type) {
        context = appContext;
        processFlag = process;
        startUpType = type;
    }

    /**
     * Returns a new empty batch on each call; nothing in it reaches the graph until its commit.
     */
    public static Transaction taskTransaction() {
        return new Transaction();
    }

    /** Fires a trigger: its waiting tasks run now, and tasks committed to it later run at once. */
    public static void trigger(TriggerType triggerType) {
        List<LegoTask> tasks;
        // Marking the trigger fired and taking its list happen under one lock. A concurrent commit
        // therefore either lands in the list taken here or sees the trigger as fired and runs its
        // task itself, so no task is lost or run twice.
        synchronized (pending) {
            if (!fired.contains(triggerType)) {
                fired.add(triggerType);
            }
            tasks = pending.remove(triggerType);
        }
        // Runs outside the lock, so a main-thread task that runs inline does not hold up commits
        // on other threads.
        if (tasks != null) {
            runAll(tasks);
        }
    }

    public static void onFeedShown() {
        // A second call runs nothing new unless the trigger was stopped in between, because tasks
        // committed after the first fire run at once.
        trigger(TriggerType.TASK_BOOT_FINISH);
    }

    public static void runIdleTasks() {
        trigger(TriggerType.TASK_IDLE);
    }

    /** Runs one task now, on the thread its type names, whatever its trigger. */
    public static void runTask(LegoTask task) {
        // A task that fails the process or start-up-type check is dropped silently rather than
        // kept for later.
        if (accepts(task)) {
            dispatch(task);
        }
    }

    static boolean accepts(LegoTask task) {
        StartUpType type = task.startUpType();
        // For example, processFlag 1 with targetProcess 3 gives 3 & 1 = 1 and is accepted, while
        // targetProcess 2 gives 0 and is rejected. The task's type must also be ALL or equal the
        // current start-up type.
        return (task.targetProcess() & processFlag) != 0
                && (type == StartUpType.ALL || type == startUpType);
    }

    static void runAll(List<LegoTask> tasks) {
        // Sorts a copy, leaving the caller's list in commit order.
        List<LegoTask> sorted = new ArrayList<>(tasks);
        // A stable sort keeps commit order among tasks of equal priority.
        sorted.sort((a, b) -> Integer.compare(b.priority(), a.priority()));
        // For example, A, B and C committed with priorities 1, 5 and 5 start in the order B, C, A.
        // Only the start order is fixed, because pool tasks may finish in any order.
        for (LegoTask task : sorted) {
            runTask(task);
        }
    }

    static void dispatch(final LegoTask task) {
        // Reads the static context when the task runs, so tasks queued before init still receive
        // the context init set.
        Runnable runnable = () -> task.run(context);
        if (task.type() == TaskType.MAIN) {
            // On the main thread the task runs inline and finishes before the caller continues;
            // from any other thread it is posted and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        } else if (task.serialExecute()) {
            serialExecutor.execute(runnable);
        } else {
            backgroundExecutor.execute(runnable);
        }
    }

    /** Tasks gathered together and handed to the graph on commit. */
    public static final class Transaction {
        /**
         * An unsynchronised list; DelayTransaction's instance is read and written only while the
         * pending lock is held.
         */
        private final List<LegoTask> tasks = new ArrayList<>();

        public Transaction addTask(LegoTask task) {
            tasks.add(task);
            // Returns this so that calls chain, as in
            // taskTransaction().addTask(a).addTask(b).commit().
            return this;
        }

        /**
         * Tasks whose trigger already fired run at once; the rest wait for it. Foreground-only tasks
         * of a background start-up wait in DelayTransaction until an activity comes up.
         */
        public void commit() {
            List<LegoTask> now = new ArrayList<>();
            synchronized (pending) {
                for (LegoTask task : tasks) {
                    TriggerType triggerType = task.triggerType();
                    // Checked first, so a foreground-only task is held during a background
                    // start-up even when its trigger has already fired.
                    if (task.startUpType() == StartUpType.FOREGROUND && startUpType == StartUpType.BACKGROUND) {
                        DelayTransaction.INSTANCE.transaction.addTask(task);
                    } else if (fired.contains(triggerType)) {
                        now.add(task);
                    } else {
                        // Creates the trigger's list on first use, and tasks join it in commit
                        // order, which runAll's stable sort preserves for equal priority.
                        pending.computeIfAbsent(triggerType, k -> new ArrayList<>()).add(task);
                    }
                }
            }
            // Cleared so that committing the same Transaction again does not resubmit its tasks;
            // tasks added afterwards form a new batch.
            tasks.clear();
            // accepts is applied here at run time, not at commit, so a waiting task is checked
            // against the process flag and start-up type in force when its trigger fires.
            runAll(now);
        }
    }

    public static final class TriggerGroup {
        final TriggerType triggerType;

        TriggerGroup(TriggerType triggerType) {
            this.triggerType = triggerType;
        }

        public void start() {
            // Starting again after stop runs the tasks that were committed and waited in the
            // meantime.
            trigger(triggerType);
        }

        /** Tasks committed to the trigger from now on wait for the next start. */
        public void stop() {
            synchronized (pending) {
                // Only un-marks the trigger; tasks already run or handed to executors are
                // unaffected, and the trigger's waiting list starts out empty.
                fired.remove(triggerType);
            }
        }
    }

    /**
     * Holds the foreground-only tasks of a background start-up. An activity commits it when its
     * base context is attached: the start-up is then a foreground one and the tasks join the graph.
     */
    public static final class DelayTransaction {
        public static final DelayTransaction INSTANCE = new DelayTransaction();

        /**
         * Filled by Transaction.commit while it holds the pending lock.
         */
        final Transaction transaction = new Transaction();

        public void commit() {
            Transaction held = new Transaction();
            synchronized (pending) {
                // Switched under the lock before the held tasks are recommitted, so a concurrent
                // commit either parks its task here before the copy or sees FOREGROUND.
                // Recommitted tasks then no longer route back to this hold.
                startUpType = StartUpType.FOREGROUND;
                // Copied and cleared in one locked step, so a second commit or a concurrent
                // Transaction.commit can neither duplicate nor lose held tasks.
                held.tasks.addAll(transaction.tasks);
                transaction.tasks.clear();
            }
            // Recommitted outside the lock, so each held task runs at once if its trigger has
            // fired and otherwise waits for it.
            held.commit();
        }
    }
}
