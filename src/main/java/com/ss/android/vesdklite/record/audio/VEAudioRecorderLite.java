/*
 * Lifecycle observer that owns an AudioRecorder, logs its recording state and releases the
 * recorder when the lifecycle it observes is destroyed.
 */
package com.ss.android.vesdklite.record.audio;

import X.AudioRecorder;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import android.os.Build;

import com.ss.android.vesdklite.log.LELogcat;

public class VEAudioRecorderLite implements LifecycleObserver {
    public boolean recording;

    /**
     * Created together with this object, so destory has a recorder to release without any separate
     * setup call.
     */
    public AudioRecorder recorder = new AudioRecorder();

    public String path;

    public long duration;

    /**
     * Runs on ON_DESTROY only after this object has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destory() {
        boolean releaseAudioRecoder = true;
        if (Build.VERSION.SDK_INT >= 31) {
            releaseAudioRecoder = false;
        }
        LELogcat.Log(2, "VEAudioRecorderLite", "VEAudioRecorderLite destory in. mbRecording = " + this.recording + ", releaseAudioRecoder = " + releaseAudioRecoder);
        this.recorder.release();
    }
}
