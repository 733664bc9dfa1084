/*
 * Wraps a native muxer handle behind BaseMuxer so encoded audio and video packets can be written
 * to one output file. initMuxer creates the handle from the config. Each create*Stream call
 * registers a stream and then calls prepare(), which marks output ready only once every expected
 * stream exists. Until then, write*Packet buffers packets in per-type queues; the first write
 * after readiness drains that queue before writing its own packet. doFlush and release zero the
 * handle so later calls do nothing, and every method that touches the queues or flags shares this
 * object's monitor.
 */
package com.ss.android.veliteffm.encode.muxer;

import common.MuxerConfig;
import common.MuxerType;

import android.media.MediaFormat;

import com.ss.android.vesdklite.editor.encode.muxer.BaseMuxer;
import com.ss.android.vesdklite.editor.frame.VEEncodeData;
import com.ss.android.vesdklite.listener.VEEncodeListener;
import com.ss.android.vesdklite.log.LELogcat;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.Queue;

public class VEFFmpegMuxer extends BaseMuxer {

    /**
     * Returns a native handle, or 0 on failure; initMuxer treats 0 as its only failure signal.
     */
    public static native long nativeInitMuxer(int accurateSeek, int fallback, int config, String outPath, int useWriteDelegate, String[] metaInfo);

    public static native int nativeWriteVideoPacket(long ptr, byte[] data, long pts, long dts, boolean keyFrame);

    public static native int nativeWriteAudioPacket(long ptr, byte[] data, long pts, long dts);

    public static native int nativeDoflush(long ptr);

    public static native int nativeRelease(long ptr);

    public static native int nativeCreateVideoStream(long ptr, byte[] data);

    public static native int nativeCreateAudioStream(long ptr, byte[] data);

    public static native int nativeCreatePrepare(long ptr);

    public static native int nativeSetEncodeListener(long ptr, Object listener);

    /**
     * A value of 0 means no usable native muxer: before init, after a failed init, or after flush
     * or release. The write methods return 0 without writing in that state.
     */
    public long nativeMuxer;

    /**
     * Holds packets that arrive before mIsStreamReady is set. They are later written in arrival
     * order by the next write of the same type or by doFlush.
     */
    public Queue<VEEncodeData> mVideoPacketQueue = new ArrayDeque<VEEncodeData>();
    public Queue<VEEncodeData> mAudioPacketQueue = new ArrayDeque<VEEncodeData>();

    public VEFFmpegMuxer(MuxerConfig param) {
        super(param);
        this.mMuxerType = MuxerType.FFMPEG_MUXER;
    }

    @Override
    public synchronized int initMuxer(int accurateSeek) {
        LELogcat.Log(2, "VEFFmpegMuxer", "start init ffmpeg muxer!!!");
        // Flattens the map into alternating key and value slots, so the array is twice the map
        // size. For example, two entries give length 4 as [k1, v1, k2, v2], in the map's iteration
        // order.
        String[] infoArray = new String[mMuxerparam.LC.size() * 2];
        int index = 0;
        for (Map.Entry<String, String> entry : mMuxerparam.LC.entrySet()) {
            infoArray[index++] = entry.getKey();
            infoArray[index++] = entry.getValue();
        }
        nativeMuxer = nativeInitMuxer(accurateSeek, mMuxerparam.L, mMuxerparam.LB, mMuxerparam.outputPath,
                mMuxerparam.LCC, infoArray);

        if (nativeMuxer == 0) {
            LELogcat.Log(4, "VEFFmpegMuxer", "init ffmpeg muxer failed!!!");
            return -1;
        }
        return 0;
    }

    @Override
    public void setEncodeListener(VEEncodeListener encodeListener) {
        // The listener is forwarded only when a native handle exists, so it must be set after a
        // successful initMuxer; otherwise it is dropped without any error.
        if (encodeListener != null && nativeMuxer != 0) {
            nativeSetEncodeListener(nativeMuxer, encodeListener);
        }
    }

    @Override
    public synchronized int writeAudioPacket(VEEncodeData packet) {
        if (nativeMuxer == 0) {
            return 0;
        }
        // A buffered packet reports success (0) but is not counted until it is actually written.
        if (!mIsStreamReady) {
            mAudioPacketQueue.offer(packet);
            return 0;
        }
        VEEncodeData data;
        // Drains the backlog first so timestamps reach the native side in order. It stops at the
        // first failure, leaving the remaining packets queued, and the current packet is still
        // attempted afterwards.
        while ((mAudioPacketQueue.size() > 0)) {
            data = mAudioPacketQueue.poll();
            if (data == null) {
                break;
            }
            mAudioPacketCount++;
            int ret = nativeWriteAudioPacket(nativeMuxer, data.data, data.pts, data.dts);
            if (ret < 0) {
                LELogcat.Log(4, "VEFFmpegMuxer", "nativeWriteAudioPacket failed! ret: " + ret);
                break;
            }
        }
        // The counter is increased before the native call, so it includes attempts that fail.
        mAudioPacketCount++;
        int ret = nativeWriteAudioPacket(nativeMuxer, packet.data, packet.pts, packet.dts);
        if (ret < 0) {
            LELogcat.Log(4, "VEFFmpegMuxer", "nativeWriteAudioPacket failed! ret: " + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public synchronized int stopWriteAudio() {
        if (!mIsAudioStreamReady) {
            LELogcat.Log(4, "VEFFmpegMuxer", "audio stream is not ready but stop");
            // Marks audio ready without any real audio data, so prepare() no longer waits on it.
            // prepare() is then tried here in case the other streams are already ready.
            nativeCreateAudioStream(nativeMuxer, new byte[]{0});
            mIsAudioStreamReady = true;
            if (!mIsStreamReady) {
                prepare();
            }
        }
        // The logged count includes drained backlog packets but not those written by doFlush.
        LELogcat.Log(2, "VEFFmpegMuxer", "write audio count: " + mAudioPacketCount);
        return 0;
    }

    @Override
    public int writeVideoPacket(VEEncodeData packet) {
        int ret;
        synchronized (this) {
            if (nativeMuxer == 0) {
                return 0;
            }
            // Same buffering rule as audio: nothing reaches the native side before prepare() has
            // run.
            if (!mIsStreamReady) {
                mVideoPacketQueue.offer(packet);
                return 0;
            }
            VEEncodeData data;
            while ((mVideoPacketQueue.size() > 0)) {
                data = mVideoPacketQueue.poll();
                if (data == null) {
                    break;
                }
                mVideoPacketCount++;
                // A flag of exactly 1 marks a key frame; any other value is written as a non-key
                // frame.
                ret = nativeWriteVideoPacket(nativeMuxer, data.data, data.pts, data.dts, data.flag==1);
                if (ret < 0) {
                    LELogcat.Log(4, "VEFFmpegMuxer", "nativeWriteVideoPacket failed! ret: " + ret);
                    break;
                }
            }
            mVideoPacketCount++;
            ret = nativeWriteVideoPacket(nativeMuxer, packet.data, packet.pts, packet.dts, packet.flag==1);
            if (ret < 0) {
                LELogcat.Log(4, "VEFFmpegMuxer", "nativeWriteVideoPacket failed! ret: " + ret);
                return ret;
            }
            return 0;
        }
    }

    @Override
    public int doFlush() {
        synchronized (this) {
            if (nativeMuxer != 0) {
                int ret;
                // write out packets still queued before flushing
                writeCatchPacket();
                ret = nativeDoflush(nativeMuxer);
                if (ret != 0) {
                    LELogcat.Log(4, "VEFFmpegMuxer", "nativeDoflush failed, ret: " + ret);
                }
                // The handle is zeroed even when the flush fails, so later writes and flushes
                // become no-ops.
                nativeMuxer = 0;
                return ret;
            }
        }
        return -1;
    }

    @Override
    public synchronized int createVideoStream(MediaFormat format, byte[] videoExtraData) {
        LELogcat.Log(1, "VEFFmpegMuxer", "createVideoStream extraData: " + videoExtraData);
        // The stream is created at most once. A null extraData or a missing handle skips creation,
        // but prepare() is still attempted below.
        if (!mIsVideoStreamReady && videoExtraData != null && nativeMuxer != 0) {
            LELogcat.Log(3, "VEFFmpegMuxer", "createVideoStream video extraData: "+ Arrays.toString(videoExtraData));
            int ret = nativeCreateVideoStream(nativeMuxer, videoExtraData);
            if (ret < 0) {
                LELogcat.Log(4, "VEFFmpegMuxer", "nativeCreateVideoStream failed!! ret:" + ret);
                // On native failure, -903 is returned and prepare() is not attempted.
                return -903;
            }
            mIsVideoStreamReady = true;
            LELogcat.Log(2, "VEFFmpegMuxer","nativeCreateVideoStream success!! ");
        }
        prepare();
        return 0;
    }

    @Override
    public synchronized int createAudioStream(MediaFormat format, byte[] audioExtraData) {
        LELogcat.Log(1, "VEFFmpegMuxer", "createAudioStream extraData: "
                + audioExtraData);
        // Same once-only guard as the video stream; only a successful native call sets the ready
        // flag.
        if (!mIsAudioStreamReady && audioExtraData != null && nativeMuxer != 0) {
            LELogcat.Log(3, "VEFFmpegMuxer", "createAudioStream audio extraData: " + Arrays.toString(audioExtraData));
            int ret = nativeCreateAudioStream(nativeMuxer, audioExtraData);
            if (ret < 0) {
                LELogcat.Log(4, "VEFFmpegMuxer","nativeCreateAudioStream failed!! ret:" + ret);
                return -903;
            }
            mIsAudioStreamReady = true;
            LELogcat.Log(2, "VEFFmpegMuxer","nativeCreateAudioStream success!! ");
        }
        prepare();
        return 0;
    }

    @Override
    public void prepare() {
        // Readiness needs only the streams this muxer expects. For example, with hasAudio true and
        // hasVideo false, the audio stream alone is enough.
        if ((hasAudio && !mIsAudioStreamReady) || (hasVideo && !mIsVideoStreamReady)) {
            return;
        }
        nativeCreatePrepare(nativeMuxer);
        mIsStreamReady = true;
    }

    /**
     * Writes leftover queued packets for flush: video first, then audio, and only for streams
     * flagged ready. A video failure returns without touching the audio queue. Unlike the write
     * paths, it does not update the packet counters.
     */
    private void writeCatchPacket() {
        VEEncodeData data;
        int ret;
        while(mVideoPacketQueue.size() > 0 && mIsVideoStreamReady) {
            data = mVideoPacketQueue.poll();
            LELogcat.Log(1, "VEFFmpegMuxer","writeVideoPacket, time: " + data.pts);
            ret = nativeWriteVideoPacket(nativeMuxer, data.data, data.pts, data.dts, data.flag==1);
            if (ret < 0) {
                LELogcat.Log(4, "VEFFmpegMuxer","nativeWriteVideoPacket failed! ret: " + ret);
                return;
            }
        }

        while(mAudioPacketQueue.size() > 0 && mIsAudioStreamReady) {
            data = mAudioPacketQueue.poll();
            LELogcat.Log(1, "VEFFmpegMuxer","writeAudioPacket, time: " + data.pts);
            ret = nativeWriteAudioPacket(nativeMuxer, data.data, data.pts, data.dts);
            if (ret < 0) {
                LELogcat.Log(4, "VEFFmpegMuxer","nativeWriteAudioPacket failed! ret: " + ret);
                break;
            }
        }
    }

    @Override
    public synchronized int stopWriteVideo() {
        if (!mIsVideoStreamReady) {
            LELogcat.Log(4, "VEFFmpegMuxer","video stream is not ready but stop");
            // As with audio, a one-byte placeholder stands in for real extraData so that prepare()
            // can stop waiting on video.
            nativeCreateVideoStream(nativeMuxer, new byte[]{0});
            mIsVideoStreamReady = true;
            if (!mIsStreamReady) {
                prepare();
            }
        }
        LELogcat.Log(2, "VEFFmpegMuxer","write video count: " + mVideoPacketCount);
        return 0;
    }

    @Override
    public synchronized int release() {
        // A second call returns 0 without a native call.
        if (nativeMuxer == 0) {
            return 0;
        }
        int ret = nativeRelease(nativeMuxer);
        nativeMuxer = 0;
        // Any packets still buffered are dropped here rather than written.
        mVideoPacketQueue.clear();
        mAudioPacketQueue.clear();
        return ret;
    }
}
