/*
 * Tests DeviceCapability's audio queries: low-latency support, the output sample rate, frames per
 * buffer, and the minimum buffer size for the channel and format codes it maps. Results are cached
 * in static fields. The first test resets them to -1 so each value is queried again instead of
 * read from an earlier run.
 */
package com.ss.ttm.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceCapabilityTest {
    @Test
    public void lowLatencyDeviceReportsSampleRateAndBufferFallback() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager reports the low-latency audio feature, so the query must
        // answer 1.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.audio.low_latency", true);
        DeviceCapability.mAudioLowLatency = -1;
        DeviceCapability.mSampleRate = -1;
        DeviceCapability.mFramesPerBuffer = -1;
        TTPlayer player = new TTPlayer(app);
        assertEquals(1, DeviceCapability.queryAudioLowLatency(player));
        assertEquals(android.media.AudioTrack.getNativeOutputSampleRate(3), DeviceCapability.getAudioSampleRate(3, player));
        // The expected 256 is the fallback frames-per-buffer value this query reports here.
        assertEquals(256, DeviceCapability.getAudioFramesPerBuffer(3, player));
    }

    @Test
    public void unmappedChannelsOrFormatGiveNoBufferSize() {
        // Channel code 3 and format code 5 are not mapped, so no buffer size comes back and the
        // result is -1. Format code 1 maps to 3.
        assertEquals(-1, DeviceCapability.getMinBufferSize(44100, 3, 2));
        assertEquals(-1, DeviceCapability.getMinBufferSize(44100, 2, 5));
        assertEquals(3, DeviceCapability.getAudioTrackAudioFormat(1));
    }
}
