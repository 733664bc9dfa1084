/*
 * Tests ActivityDispatchInstrumentation, an Instrumentation wrapper that decides which activity
 * class is really created, and DispatchMainActivityTask, which installs it. The first test plugs
 * the wrapper into Robolectric's ActivityThread through reflection and restores both touched
 * fields in a finally block. The second test drives the wrapper directly with a recording
 * delegate.
 */
package com.ss.android.ugc.aweme.minilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;

import app.core.ActivityDispatchInstrumentation;

import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.talnenia.musically.go.task.DispatchMainActivityTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityDispatchServiceTest {
    /**
     * Delegate that records each class name it is asked to create and returns null, so no activity
     * is ever built and only the dispatch decision is observed.
     */
    static final class RecordingInstrumentation extends Instrumentation {
        final List<String> created = new ArrayList<>();

        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent) {
            created.add(className);
            return null;
        }
    }

    @Test
    public void startTaskWrapsTheCurrentInstrumentation() throws Exception {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Field current = threadClass.getDeclaredField("sCurrentActivityThread");
        current.setAccessible(true);
        // On a device the running ActivityThread is published here; Robolectric keeps it elsewhere.
        Object thread = RuntimeEnvironment.getActivityThread();
        // Setting the static field lets code that reads the current ActivityThread find
        // Robolectric's instance; the finally block clears it again.
        current.set(null, thread);
        Field field = threadClass.getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Instrumentation original = (Instrumentation) field.get(thread);
        try {
            DispatchMainActivityTask.instance.doWork();
            assertTrue(field.get(thread) instanceof ActivityDispatchInstrumentation);
        } finally {
            // Restoring the saved instrumentation and clearing the static keep the swap from
            // leaking into later tests that share the same thread object.
            field.set(thread, original);
            current.set(null, null);
        }
        assertSame(original, field.get(thread));
    }

    @Test
    public void liteActivitiesOpenTheMiniMainActivityUntilTheFullAppIsInstalled() throws Exception {
        // nothing on top: a started app's activities stay in the static stack across tests
        ActivityStack.sActivityStack.clear();
        RecordingInstrumentation delegate = new RecordingInstrumentation();
        ActivityDispatchInstrumentation dispatch = new ActivityDispatchInstrumentation(delegate);

        // A profile activity class is requested, but the delegate is expected to receive the mini
        // MainActivity name in its place.
        dispatch.newActivity(getClass().getClassLoader(), "com.ss.android.ugc.aweme.profile.UserProfileActivity", new Intent());
        dispatch.newActivity(getClass().getClassLoader(), "com.talnenia.musically.go.mini.MainActivity", new Intent());
        dispatch.newActivity(getClass().getClassLoader(), "com.talnenia.musically.go.mini.StubActivity", new Intent());

        // Expected mapping, one delegate call per request: UserProfileActivity becomes
        // MainActivity, MainActivity stays MainActivity and StubActivity stays StubActivity.
        assertEquals(3, delegate.created.size());
        assertEquals("com.talnenia.musically.go.mini.MainActivity", delegate.created.get(0));
        assertEquals("com.talnenia.musically.go.mini.MainActivity", delegate.created.get(1));
        assertEquals("com.talnenia.musically.go.mini.StubActivity", delegate.created.get(2));
    }
}
