/*
 * Exercises ModuleInstallManager's install queue through its static module lists, its singleton
 * INSTANCE and ActivityStack's app-background flag. Each test puts ModuleRequest objects on
 * installingModules and calls install. It then drives foreground callbacks, posted user actions or
 * direct requests, idling the main looper so queued work runs. States are read from each request,
 * and events from its eventSink. setUp wires the application holders and records the shared
 * module's event states; tearDown clears the manager's shared state so tasks don't leak between
 * tests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.bytedance.ies.ugc.appcontext.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleInstallManagerTest {
    /**
     * Download states delivered to the shared module's sink, in arrival order; the last entries
     * are checked after a run.
     */
    private final List<DownloadState> events = new ArrayList<>();
    private final ModuleRequest module = new ModuleRequest() {
        @Override
        public String getName() {
            return "df_edit_filter";
        }
    };

    @Before
    public void setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        AppContextManager.application = RuntimeEnvironment.getApplication();
        module.eventSink.register(event -> events.add(event.state));
    }

    @After
    public void tearDown() {
        // Every static piece the tests change is reset: filters stopped, the app back in the
        // background, no interrupted task, and both module lists emptied.
        ModuleInstallManager.INSTANCE.notifyFiltersStop();
        ActivityStack.sAppBackGround = true;
        ModuleInstallManager.INSTANCE.setInterruptedTask(null);
        ModuleInstallManager.installingModules.clear();
        ModuleInstallManager.readyModules.clear();
    }

    @Test
    public void silentInstallAtStartWaitsForTheForegroundThenFailsWithoutAStore() {
        ModuleInstallManager.installingModules.add(module);
        // While the app is in the background, install only parks the module as WAITING and starts
        // no task.
        ActivityStack.sAppBackGround = true;

        ModuleInstallManager.install();
        assertEquals(ModuleState.WAITING, module.state);
        assertNull(ModuleInstallManager.INSTANCE.getCurrentTask());

        ActivityStack.sAppBackGround = false;
        // The foreground signal is delivered by calling each registered background listener
        // directly; the waiting module then becomes READY and is the current task.
        for (AppBackgroundListener listener : ActivityStack.sAppBackgroundListeners) {
            listener.onForeground();
        }
        assertEquals(ModuleState.READY, module.state);
        assertEquals(module, ModuleInstallManager.INSTANCE.getCurrentTask().module);

        // Idling the main looper lets the task run. With no store available, the install fails:
        // ON_FAILURE is followed by ON_COMPLETE, the task is cleared, the module returns to IDLE
        // and it is not counted as ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ModuleInstallManager.INSTANCE.getCurrentTask());
        assertEquals(ModuleState.IDLE, module.state);
        assertEquals(DownloadState.ON_COMPLETE, events.get(events.size() - 1));
        assertEquals(DownloadState.ON_FAILURE, events.get(events.size() - 2));
        assertFalse(ModuleInstallManager.readyModules.contains(module));
    }

    @Test
    public void moduleWaitingForAUserActionInstallsOnlyWhenThatActionComes() {
        // A module tied to the FEED_DIGG action through getDiggEvents.
        ModuleRequest liked = new ModuleRequest() {
            @Override
            public String getName() {
                return "df_like";
            }

            @Override
            public List<FeedDiggEvent> getDiggEvents() {
                return java.util.Collections.singletonList(FeedDiggEvent.FEED_DIGG);
            }
        };
        List<DownloadState> likedEvents = new ArrayList<>();
        liked.eventSink.register(event -> likedEvents.add(event.state));
        ModuleInstallManager.installingModules.add(liked);
        ActivityStack.sAppBackGround = false;
        ModuleInstallManager.install();
        // A different action, MAIN_ACTIVITY_RESUME, must not start it: no events arrive even after
        // the looper runs.
        ModuleInstallManager.postCallback(FeedDiggEvent.MAIN_ACTIVITY_RESUME, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, likedEvents.size());

        // The matching action installs it: the retry info passed in is set to SILENT mode, and the
        // module's events run from ON_READY to ON_COMPLETE.
        TaskRetryInfo info = new TaskRetryInfo();
        ModuleInstallManager.postCallback(FeedDiggEvent.FEED_DIGG, info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallMode.SILENT, info.installMode);
        assertEquals(DownloadState.ON_READY, likedEvents.get(0));
        assertEquals(DownloadState.ON_COMPLETE, likedEvents.get(likedEvents.size() - 1));
    }

    @Test
    public void directRequestPreemptsTheRunningSilentTaskAndRunsNext() {
        ActivityStack.sAppBackGround = false;
        ModuleInstallManager.installingModules.add(module);
        ModuleInstallManager.install();
        // In the foreground, install starts the shared module at once as a SILENT task.
        InstallTask silent = ModuleInstallManager.INSTANCE.getCurrentTask();
        assertEquals(InstallMode.SILENT, silent.installMode);

        ModuleRequest profile = new ModuleRequest() {
            @Override
            public String getName() {
                return "df_profile";
            }
        };
        List<DownloadState> profileEvents = new ArrayList<>();
        profile.eventSink.register(event -> profileEvents.add(event.state));
        // A direct request for another module interrupts the running silent task, which is kept as
        // the interrupted task. The new module becomes the queue's pending task in WAITING state.
        ModuleInstallManager.INSTANCE.installDirect(profile, new TaskRetryInfo());
        assertEquals(silent, ModuleInstallManager.INSTANCE.getInterruptedTask());
        assertEquals(profile, ModuleInstallManager.INSTANCE.getTaskQueue().pendingTask.module);
        assertEquals(ModuleState.WAITING, profile.state);

        // Once the looper runs, the direct module installs. Its second event is ON_READY, so
        // exactly one event comes before it, and ON_COMPLETE is last.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadState.ON_READY, profileEvents.get(1));
        assertEquals(DownloadState.ON_COMPLETE, profileEvents.get(profileEvents.size() - 1));
    }
}
