/*
 * Drives the Lego scheduler directly with recording tasks and checks which tasks run, on which
 * thread and in what order. Each Recording task appends its name and thread kind to the shared ran
 * list, and drain settles the executors between steps. The single test covers trigger release,
 * priority order, process and start-up filters, a stopped trigger group, and tasks held back in a
 * background start-up.
 */
package com.ss.android.ugc.aweme.lego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegoTest {
    /**
     * Never cleared, so the index checks below assume this test is its only writer; the
     * copy-on-write list lets tasks on other threads add while the test reads.
     */
    static final List<String> ran = new CopyOnWriteArrayList<>();

    static final class Recording implements LegoTask {
        final String name;
        final TaskType type;
        final int priority;
        final int process;
        final StartUpType startUpType;

        Recording(String name, TaskType type, int priority, int process, StartUpType startUpType) {
            this.name = name;
            this.type = type;
            this.priority = priority;
            this.process = process;
            this.startUpType = startUpType;
        }

        public String key() { return name; }
        public String keyString() { return name; }
        public int priority() { return priority; }
        public boolean serialExecute() { return true; }
        public int targetProcess() { return process; }
        public TaskType type() { return type; }
        // The releasing trigger follows the type, as TriggerTypes sets it, but on triggers that no
        // other test fires.
        public TriggerType triggerType() {
            return type == TaskType.BOOT_FINISH ? TriggerType.TASK_NOT_FEED : TriggerType.TASK_SPARSE;
        }
        public StartUpType startUpType() { return startUpType; }

        public void run(Context context) {
            // Robolectric runs the test on the main looper's thread, so @main marks tasks run
            // there and @bg marks any other thread.
            boolean main = Looper.myLooper() == Looper.getMainLooper();
            ran.add(name + (main ? "@main" : "@bg"));
        }
    }

    /**
     * Blocks until a no-op on Lego.serialExecutor has run, failing with TimeoutException after 5
     * seconds, then runs the messages waiting on the main looper.
     */
    static void drain() throws Exception {
        Lego.serialExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tasksRunByTriggerPriorityThreadProcessAndStartUpType() throws Exception {
        Lego.init(null, 1, StartUpType.FOREGROUND);
        Lego.taskTransaction()
                .addTask(new Recording("low", TaskType.MAIN, 3, 1, StartUpType.ALL))
                .addTask(new Recording("high", TaskType.MAIN, 4, 1048575, StartUpType.ALL))
                .addTask(new Recording("bg", TaskType.BACKGROUND, 1, 1, StartUpType.FOREGROUND))
                .addTask(new Recording("otherProcess", TaskType.MAIN, 3, 2, StartUpType.ALL))
                .addTask(new Recording("backgroundStart", TaskType.MAIN, 3, 1, StartUpType.BACKGROUND))
                .addTask(new Recording("boot", TaskType.BOOT_FINISH, 3, 1, StartUpType.ALL))
                .commit();
        drain();
        assertTrue(ran.isEmpty());

        Lego.trigger(TriggerType.TASK_SPARSE);
        drain();
        // high (priority 4) runs before low (3). otherProcess (target 2) and backgroundStart
        // (BACKGROUND only) are left out of this process-1 foreground start, and bg runs off the
        // main thread.
        assertEquals(List.of("high@main", "low@main", "bg@bg"), ran);

        Lego.trigger(TriggerType.TASK_NOT_FEED);
        drain();
        // The BOOT_FINISH task waits for TASK_NOT_FEED and, like bg, is recorded off the main
        // thread.
        assertEquals("boot@bg", ran.get(3));
        // A trigger that already fired releases later tasks at once, until its group is stopped.
        Lego.taskRegistry.get(TriggerType.TASK_SPARSE).stop();
        Lego.taskTransaction().addTask(new Recording("late", TaskType.MAIN, 3, 1, StartUpType.ALL)).commit();
        assertEquals(4, ran.size());
        Lego.taskRegistry.get(TriggerType.TASK_SPARSE).start();
        // No drain is needed here, because start() runs the held task before it returns, on the
        // test's thread.
        assertEquals("late@main", ran.get(4));

        // In a background start-up, foreground-only tasks wait until an activity commits them.
        Lego.init(null, 1, StartUpType.BACKGROUND);
        Lego.taskTransaction().addTask(new Recording("ui", TaskType.MAIN, 3, 1, StartUpType.FOREGROUND)).commit();
        // ran still holds five entries: high, low, bg, boot and late.
        assertEquals(5, ran.size());
        Lego.DelayTransaction.INSTANCE.commit();
        // The delayed commit runs ui at once on the main thread, without a new trigger.
        assertEquals("ui@main", ran.get(5));
    }
}
