/*
 * Writes packets straight after a zeroed placeholder and counts their bytes in dataSize, so
 * doFlush can fill the header with the final sizes. initMuxer must come first and doFlush last.
 * createAudioStream only sets the format and the readiness flags, and every video call returns -1.
 */
package com.ss.android.vesdklite.editor.encode.muxer;

import android.media.MediaFormat;

import com.ss.android.vesdklite.editor.frame.VEEncodeData;
import com.ss.android.vesdklite.listener.VEEncodeListener;
import com.ss.android.vesdklite.log.LELogcat;

import common.MuxerConfig;
import common.MuxerType;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes 16-bit PCM packets into a WAV file: initMuxer opens the file and leaves room for the
 * 44-byte header, createAudioStream takes the sample rate and channel count, doFlush writes the
 * header with the final sizes and closes the file. A WAV file has no video stream.
 */
public class VEWavMuxer extends BaseMuxer {
    /**
     * The open output. It is null before initMuxer, after a failed open, and after doFlush or
     * release; write-side calls return -1 while it is null.
     */
    public RandomAccessFile file;
    /**
     * Defaults, kept when the format lacks sample-rate or channel-count, or when no audio stream
     * is created before doFlush.
     */
    public int sampleRate = 44100;
    public int channelCount = 2;
    /**
     * PCM bytes written so far; both size fields of the header derive from it.
     */
    public long dataSize;

    public VEWavMuxer(MuxerConfig config) {
        super(config);
        this.mMuxerType = MuxerType.WAV_MUXER;
        this.hasAudio = true;
    }

    @Override
    public int initMuxer(int accurateSeek) {
        try {
            file = new RandomAccessFile(mMuxerparam.outputPath, "rw");
            // Truncates an existing file so no stale bytes remain past the new data.
            file.setLength(0);
            // Reserves 44 zero bytes so PCM starts at offset 44; doFlush overwrites them in place.
            file.write(new byte[44]);
            dataSize = 0;
            return 0;
        } catch (IOException e) {
            LELogcat.Log(4, "VEWavMuxer", "open wav output failed: " + e.getMessage());
            // After a failed open, every later call returns -1.
            file = null;
            return -1;
        }
    }

    @Override
    public int createAudioStream(MediaFormat format, byte[] extraData) {
        if (file == null) {
            return -1;
        }
        // A missing key keeps the current value, so the output falls back to 44100 Hz and 2
        // channels.
        if (format.containsKey("sample-rate")) {
            sampleRate = format.getInteger("sample-rate");
        }
        if (format.containsKey("channel-count")) {
            channelCount = format.getInteger("channel-count");
        }
        mIsAudioStreamReady = true;
        prepare();
        return 0;
    }

    @Override
    public int createVideoStream(MediaFormat format, byte[] extraData) {
        return -1;
    }

    @Override
    public void setEncodeListener(VEEncodeListener encodeListener) {
    }

    @Override
    public void prepare() {
        // Only the audio stream exists in a WAV output, so overall readiness equals audio
        // readiness.
        mIsStreamReady = mIsAudioStreamReady;
    }

    @Override
    public int writeVideoPacket(VEEncodeData packet) {
        return -1;
    }

    @Override
    public int stopWriteAudio() {
        return 0;
    }

    @Override
    public int stopWriteVideo() {
        return 0;
    }

    @Override
    public int writeAudioPacket(VEEncodeData packet) {
        if (file == null) {
            return -1;
        }
        try {
            // Bytes are written verbatim at the current file pointer. They must already be 16-bit
            // PCM matching sampleRate and channelCount, since the header claims that format.
            file.write(packet.data);
            // dataSize is a long, but the header stores it as a 32-bit int.
            dataSize += packet.data.length;
            mAudioPacketCount++;
            return 0;
        } catch (IOException e) {
            LELogcat.Log(4, "VEWavMuxer", "write wav data failed: " + e.getMessage());
            return -1;
        }
    }

    @Override
    public int doFlush() {
        if (file == null) {
            return -1;
        }
        try {
            // Seeks back to the placeholder; the data after it is left as written.
            file.seek(0);
            file.write(header());
            file.close();
            // Nulling the file makes later writes and a second flush return -1, and makes release
            // a no-op.
            file = null;
            return 0;
        } catch (IOException e) {
            LELogcat.Log(4, "VEWavMuxer", "write wav header failed: " + e.getMessage());
            return -1;
        }
    }

    @Override
    public int release() {
        // Closes without writing the header, so a file released without doFlush keeps its zeroed
        // header.
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
            file = null;
        }
        return 0;
    }

    /** The canonical 44-byte PCM WAV header (little-endian). */
    public byte[] header() {
        // Bytes per second at 2 bytes per sample. For example, 44100 Hz stereo gives 44100 * 2 * 2
        // = 176400.
        int byteRate = sampleRate * channelCount * 2;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        // The RIFF size counts everything after the first 8 bytes: the 36 remaining header bytes
        // plus the data. For example, 1000 data bytes give 1036.
        putInt(h, 4, (int) (36 + dataSize));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        // A fmt chunk size of 16 and a format tag of 1 describe uncompressed PCM.
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channelCount);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        // Block align is the bytes in one sample frame, 4 for stereo 16-bit; the next field is the
        // bit depth.
        putShort(h, 32, channelCount * 2);
        putShort(h, 34, 16);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    /**
     * Copies exactly four characters, each cut to its low byte; a shorter string throws
     * StringIndexOutOfBoundsException.
     */
    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes the low 32 bits little-endian, so 0x12345678 becomes 78 56 34 12.
     */
    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    /**
     * Writes the low 16 bits little-endian; higher bits of v are dropped.
     */
    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
