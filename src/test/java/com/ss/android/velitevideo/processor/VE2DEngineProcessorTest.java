/*
 * Covers guards in the video SDK wrappers. VE2DEngineProcessor answers -1 to entity, render and
 * destroy calls when no effect exists. VEAudioFFmpegProcessor returns null from processing and
 * -100 from teardown without a handle. VEAudioRecorderLite, added as a lifecycle observer,
 * releases its recorder when the owner is destroyed.
 */
package com.ss.android.velitevideo.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ss.android.veliteffm.audio.VEAudioFFmpegProcessor;
import com.ss.android.vesdklite.processor.audioprocessor.VEAudioProcessParam;
import com.ss.android.vesdklite.record.audio.VEAudioRecorderLite;

import X.AudioRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VE2DEngineProcessorTest {
    @Test
    public void entityCallsWithoutEffectNeverReachNative() {
        // A fresh processor has created no effect, so each call below returns -1.
        VE2DEngineProcessor processor = new VE2DEngineProcessor();
        assertEquals(-1, processor.setEntityAlpha(1, 0.5f));
        assertEquals(-1, processor.renderEffect(new int[1], null, null, 720, 1280, 0, 0L, 0L));
        assertEquals(-1, processor.destroyEffect());
    }

    @Test
    public void ffmpegProcessorWithoutHandleSkipsWork() {
        VEAudioFFmpegProcessor processor = new VEAudioFFmpegProcessor();
        assertNull(processor.processAudio(new byte[4], new VEAudioProcessParam()));
        // With no handle to tear down, the call returns -100.
        assertEquals(-100, processor.destory());
    }

    @Test
    public void audioRecorderIsReleasedWhenLifecycleIsDestroyed() {
        final int[] released = {0};
        VEAudioRecorderLite recorderLite = new VEAudioRecorderLite();
        // Swapping in a recorder that only counts release calls lets the test watch releases
        // without touching audio hardware.
        recorderLite.recorder = new AudioRecorder() {
            @Override
            public void release() {
                released[0]++;
            }
        };
        // The one-slot array lets the owner lambda return the registry before the registry has
        // been built.
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        registry[0].addObserver(recorderLite);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // Moving to ON_CREATE alone must not release the recorder. Only ON_DESTROY does.
        assertEquals(0, released[0]);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertEquals(1, released[0]);
    }
}
