/*
 * Exercises EditPreviewViewModel's audio and layout state: whether clip and music volumes call for
 * an audio rebuild, how the music segment is replaced, how the video rect is centred in the
 * preview area, and how segment edits are detected.
 */
package com.ss.android.ugc.aweme.creativetool.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic.PreviewShowAreaInfo;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The edit preview: volumes and music, the video centred in its container, changed segments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditPreviewViewModelTest {
    @Test
    public void newMusicKeepsTheVolumeAndAnyVolumeOtherThanOneNeedsARebuild() {
        EditPreviewViewModel vm = new EditPreviewViewModel();
        EditPreviewInfo info = new EditPreviewInfo();
        vm.setPreviewInfo(info);
        // A fresh preview with clip volume at 1 and no music needs no rebuild.
        assertFalse(vm.needsAudioRebuild());

        vm.setClipVolume(0.5f);
        assertEquals(0.5f, info.getClipInfo().volume, 0f);
        assertTrue(vm.needsAudioRebuild());
        // Setting the clip back to 1 leaves the music volume as the only cause of a rebuild below.
        vm.setClipVolume(1f);

        MusicSegmentInfo first = new MusicSegmentInfo();
        vm.setMusicSegment(first, true);
        assertFalse(vm.needsAudioRebuild());
        // The view model keeps the segment object itself, so a volume change made afterwards is
        // seen.
        first.setVolume(0.3f);
        assertTrue(vm.needsAudioRebuild());

        MusicSegmentInfo second = new MusicSegmentInfo();
        // A new segment takes over the previous one's volume of 0.3, and the audio change event
        // then holds FALSE.
        vm.setMusicSegment(second, false);
        assertSame(second, info.getMusicSegment());
        assertEquals(0.3f, second.getVolume(), 0f);
        assertEquals(Boolean.FALSE, vm.getAudioChangeEvent().getValue());

        vm.setMusicSegment(null, true);
        assertNull(info.getMusicSegment());
        assertFalse(vm.needsAudioRebuild());
    }

    @Test
    public void videoIsCentredInItsContainerAndSegmentEditsAreSeen() {
        EditPreviewViewModel vm = new EditPreviewViewModel();
        PreviewShowAreaInfo area = new PreviewShowAreaInfo(0);
        area.width = 1080;
        area.height = 1920;
        area.verticalOffset = 100;
        vm.setPreviewParams(area);
        // Centring works out as left = (1080 - 720) / 2 = 180 and top = (1920 - 1280) / 2 +
        // verticalOffset 100 = 420.
        vm.setDisplaySize(720, 1280);
        // Runs the main looper's pending work so the layout result is in place before it is
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(180, area.displayLeft);
        assertEquals(420, area.displayTop);
        assertSame(area, vm.getPreviewParamsEvent().getValue());

        EditPreviewInfo info = new EditPreviewInfo();
        info.setVideoSegments(Arrays.asList(new VideoSegmentInfo()));
        vm.setPreviewInfo(info);
        // The list returned by getVideoSegmentList is live: adding to it changes the answer, and
        // so does editing a clip's end.
        assertTrue(vm.isSegmentsChanged());
        vm.getVideoSegmentList().add(new VideoSegmentInfo());
        assertFalse(vm.isSegmentsChanged());
        vm.getVideoSegmentList().get(0).getClipInfo().end = 500L;
        assertTrue(vm.isSegmentsChanged());
    }
}
