/*
 * Tests VESequenceLite, a timeline of video and audio track clips. Clip times are in microseconds,
 * while slow-motion times are given in milliseconds. The cases cover the output size, derived from
 * the target size, an optional maximum size and the clips' sizes; slow motion, which splits a clip
 * and shortens the sequence; and looped music, which repeats an audio clip until the video ends.
 */
package com.ss.android.vesdklite.editor.model;

import static org.junit.Assert.assertEquals;

import com.ss.android.vesdklite.editor.model.VESequenceLite.ETEClipType;
import com.ss.android.vesdklite.editor.model.VESequenceLite.VEClipLite;
import com.ss.android.vesdklite.utils.VEResolution;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VESequenceLiteTest {
    /**
     * Builds a clip that runs from 0 to lengthUs both on the sequence and in its file, with trim
     * out, sequence out, duration and file duration all set to lengthUs.
     */
    private static VEClipLite clip(ETEClipType type, int width, int height, long lengthUs) {
        VEClipLite clip = new VEClipLite();
        clip.mClipType = type;
        clip.mFilePath = "/sdcard/clip";
        clip.mWidth = width;
        clip.mHeight = height;
        clip.mTrimOut = lengthUs;
        clip.mSeqOut = lengthUs;
        clip.mDuration = lengthUs;
        clip.mFileDuration = lengthUs;
        return clip;
    }

    /**
     * Checks where the clip sits on the sequence (seqIn to seqOut) and which part of its file it
     * plays (trimIn to trimOut).
     */
    private static void assertSpan(VEClipLite clip, long seqIn, long seqOut, long trimIn, long trimOut) {
        assertEquals(seqIn, clip.mSeqIn);
        assertEquals(seqOut, clip.mSeqOut);
        assertEquals(trimIn, clip.mTrimIn);
        assertEquals(trimOut, clip.mTrimOut);
    }

    @Test
    public void targetSizeIsCappedByTheDefaultUntilAMaxSizeIsSet() {
        VESequenceLite sequence = new VESequenceLite();
        sequence.isCompile = true;
        VEClipLite portrait = clip(ETEClipType.TEClipType_Video, 1920, 1080, 10_000_000L);
        // Rotated by 90 degrees, the 1920x1080 clip shows as 1080x1920 portrait.
        portrait.mSrcRotate = 90;
        sequence.addClipToTrack(portrait);

        sequence.setWidthHeight(720, 1280);
        // With no maximum set, the 720x1280 target is capped down to 576x1024, while the clip's
        // output image keeps the requested 720x1280.
        assertEquals("576x1024", sequence.getVideoRes().toString());
        assertEquals("720x1280", portrait.outputImageRes.toString());

        // A 1080x1920 maximum lifts the cap, so the sequence reaches the full target.
        sequence.setMaxWidthHeight(1080, 1920);
        assertEquals("720x1280", sequence.getVideoRes().toString());
    }

    @Test
    public void landscapeTargetSizeIsAlignedDownTo16() {
        // The arguments are a 720x1280 target, a 1080x1920 maximum, one landscape 1920x1080 clip,
        // alignment 16 and the compile flag. The clip keeps its ratio at width 720: 720 * 1080 /
        // 1920 = 405, which aligns down to 400.
        VEResolution res = VESequenceLite.computeVideoTargetResolution(new VEResolution(720, 1280),
                new VEResolution(1080, 1920), List.of(new VEResolution(1920, 1080)), 16, true);
        assertEquals("720x400", res.toString());
    }

    @Test
    public void slowMotionSplitsTheClipAndShortensTheSequence() {
        VESequenceLite sequence = new VESequenceLite();
        sequence.addClipToTrack(clip(ETEClipType.TEClipType_Video, 1080, 1920, 10_000_000L));
        sequence.setInOutTime(0, 10_000_000L);

        // Slows 2000 to 4000 ms at ratio 2. The middle clip plays file time 2 to 4 s in sequence
        // time 2 to 3 s, so the tail moves from 4 to 10 s onto 3 to 9 s and the sequence ends at 9
        // s.
        int effect = sequence.addSlowMotion(0, 0, 2000, 4000, 2f);

        List<VEClipLite> clips = sequence.mListVideoTrack.get(0).mTrackClips;
        assertEquals(3, clips.size());
        assertSpan(clips.get(0), 0, 2_000_000L, 0, 2_000_000L);
        assertSpan(clips.get(1), 2_000_000L, 3_000_000L, 2_000_000L, 4_000_000L);
        assertEquals(2f, clips.get(1).m_dSpeedRatio, 0f);
        assertSpan(clips.get(2), 3_000_000L, 9_000_000L, 4_000_000L, 10_000_000L);
        assertEquals(9_000_000L, sequence.getEndTime());

        // Deleting by the id addSlowMotion returned joins the three pieces back into one clip from
        // 0 to 10 s.
        assertEquals(0, sequence.deleteSlowMotionEffect(effect));
        clips = sequence.mListVideoTrack.get(0).mTrackClips;
        assertEquals(1, clips.size());
        assertSpan(clips.get(0), 0, 10_000_000L, 0, 10_000_000L);
    }

    @Test
    public void loopedMusicRepeatsUntilTheVideoEndsAndTheLastCopyIsCut() {
        VESequenceLite sequence = new VESequenceLite();
        sequence.addClipToTrack(clip(ETEClipType.TEClipType_Video, 1080, 1920, 7_000_000L));
        sequence.addClipToTrack(clip(ETEClipType.TEClipType_Audio, 0, 0, 3_000_000L));

        // With the loop flag true, the 3 s music repeats at 0 to 3 s and 3 to 6 s. The last copy
        // is cut to end with the 7 s video, so it runs 6 to 7 s and plays file time 0 to 1 s.
        assertEquals(0, sequence.updateAudioTrack(0, 0, -1, 0, -1, true));

        List<VEClipLite> copies = sequence.mListAudioTrack.get(0).mTrackClips;
        assertEquals(3, copies.size());
        assertSpan(copies.get(0), 0, 3_000_000L, 0, 3_000_000L);
        assertSpan(copies.get(1), 3_000_000L, 6_000_000L, 0, 3_000_000L);
        assertSpan(copies.get(2), 6_000_000L, 7_000_000L, 0, 1_000_000L);
    }
}
