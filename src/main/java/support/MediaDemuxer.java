/*
 * Built on an open file descriptor; a setDataSource failure is only logged. findVideoTrack gives
 * the index of the first track whose MIME type starts with "video/", or -1. readSample selects
 * that track on its first call and then returns one sample per call, in file order, until
 * readSampleData reports the end.
 */
package support;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.ss.android.vesdklite.log.LELogcat;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;

/**
 * A MediaExtractor over an open file for the HEVC test: finds the video track and reads its samples
 * in order (null at the end, or when the file could not be read).
 */
public class MediaDemuxer {
    public final MediaExtractor extractor = new MediaExtractor();
    public int selectedTrack = -1;

    public MediaDemuxer(FileDescriptor fd) {
        try {
            extractor.setDataSource(fd);
        } catch (Exception e) {
            LELogcat.Log(4, "VETestDecoder", e.getMessage() + " setDataSource");
        }
    }

    public int findVideoTrack() {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    public EncodedFrame readSample(int track) {
        // selectTrack is called only when the track changes, so repeated reads of the same track
        // don't select it again.
        if (selectedTrack != track) {
            extractor.selectTrack(track);
            selectedTrack = track;
        }
        // Each sample gets a new 1 MiB buffer, so frames don't share memory.
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        int size = extractor.readSampleData(buffer, 0);
        if (size < 0) {
            return null;
        }
        // limit and slice make the frame's buffer hold exactly the sample: a 4000-byte sample
        // gives a slice with capacity 4000.
        buffer.limit(size);
        EncodedFrame frame = new EncodedFrame();
        frame.buffer = buffer.slice();
        frame.timestampUs = extractor.getSampleTime();
        // advance comes after getSampleTime, so the timestamp belongs to the sample just read.
        extractor.advance();
        return frame;
    }
}
