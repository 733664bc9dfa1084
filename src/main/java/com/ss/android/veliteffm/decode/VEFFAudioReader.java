/*
 * Decodes a clip's audio through a native FFmpeg reader and hands it out as 4096-byte PCM chunks
 * carrying the clip volume and a timestamp. A config flag picks the buffering path: an AudioQueue,
 * or a growable byte array whose first mOutPutTopIndex bytes hold pending data. startPlayBack and
 * seekInternal clear the end flag and buffers, then seek the native reader to the clip-local
 * position; getNextAudioSamples then decodes until a chunk is ready or the stream ends. Switching
 * to a clip with another path or speed releases the native reader and URI parser and prepares new
 * ones.
 */
package com.ss.android.veliteffm.decode;

import X.VeliteConfig;
import X.VEClip;
import X.MonitorReporter;
import X.AudioQueue;

import android.util.Log;

import com.ss.android.vesdklite.editor.decode.IVEAudioReader;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.MediaUriParser;

public class VEFFAudioReader implements IVEAudioReader {
    public long mNativeHandle;
    public VEClip mCurrentClip;
    /**
     * Pending decoded bytes for the non-queue path; only indices below mOutPutTopIndex are valid,
     * and the array grows when a decoded buffer does not fit.
     */
    public byte[] mOutputBuffer;
    public int mOutPutTopIndex;
    public boolean isAudioEOS;
    public MediaUriParser mMediaUriParse;
    public long mSampleCount;
    /**
     * Read once in the constructor; true allocates only mQueue, false only mOutputBuffer, so every
     * later branch on this flag must use the matching one.
     */
    public boolean mEnableAACOpt;
    public AudioQueue mQueue;
    /**
     * Passed to the native init only, so setSampleRate affects the next prepareDecoder call, not a
     * reader already running.
     */
    public int mTargetSampleRate = 44100;

    @Override
    public int seekInternal(long time, int i) {
        LELogcat.Log(2, "VEFFAudioReader",
                "audio decode seek... time: " + time + ", mode: " + i + ", path: " + mCurrentClip.path);
        isAudioEOS = false;
        mOutPutTopIndex = 0;
        if (mEnableAACOpt) {
            mQueue.clear();
        }
        seekToTrimIn(time);
        return 0;
    }

    @Override
    public void releaseAudioDecoder() {
        if (mNativeHandle != 0) {
            nativeReleaseFFAudioReader(mNativeHandle);
            mNativeHandle = 0;
        }

        if(mMediaUriParse != null) {
            mMediaUriParse.close();
            mMediaUriParse = null;
        }

        mOutputBuffer = null;
    }

    @Override
    public void startPlayBack(VEClip veClip, long time) {
        VEClip currentClip = null;
        if (veClip != null) {
            currentClip = veClip;
            // Speeds are compared with a tolerance, so 1.0 and 1.00005 count as equal and keep the
            // existing decoder.
            if (mCurrentClip != null && (!currentClip.path.equals(mCurrentClip.path) ||
                    Math.abs(currentClip.speed - mCurrentClip.speed) > 0.0001)) {
                //如果 当前要处理的音频文件和上一个音频文件不一样，则需要切换解码器
                nativeReleaseFFAudioReader(mNativeHandle);
                mNativeHandle = 0;
                if (mMediaUriParse != null) {
                    mMediaUriParse.close();
                    mMediaUriParse = null;
                }
                // prepareDecoder reads path and speed from mCurrentClip, so the new clip must be
                // stored before it runs.
                mCurrentClip = currentClip;
                prepareDecoder();
            }
        } else {
            // A null clip resumes the current one: no decoder change, only the reset and seek
            // below.
            currentClip = mCurrentClip;
        }
        // The reset and seek run on every call, even when the decoder was kept, so playback always
        // restarts at the given time with no stale data.
        mCurrentClip = currentClip;
        isAudioEOS = false;
        mOutPutTopIndex = 0;
        if (mEnableAACOpt) {
            mQueue.clear();
        }
        seekToTrimIn(time);
    }

    @Override
    public int prepareDecoder() {
        String path = mCurrentClip.path;
        mMediaUriParse = new MediaUriParser(path);
        if(mMediaUriParse.open() == null) {
            LELogcat.Log(Log.INFO, "VEFFAudioReader", "file can't open! " + mCurrentClip.path);
            return -1;
        }

        mNativeHandle = nativeCreateFFAudioDecoder();
        if (mNativeHandle == 0) {
            LELogcat.Log(Log.INFO, "VEFFAudioReader", "mNativeHandle is 0");
            return -1;
        }
        // Requests two-channel output at mTargetSampleRate, with the clip speed handed to native
        // code and the parser's resolved path as source.
        int ret = nativeInitFFAudioDecoder(mNativeHandle, 2, mTargetSampleRate,
                mCurrentClip.speed, mMediaUriParse.getPath());
        if (ret != 0) {
            LELogcat.Log(Log.INFO, "VEFFAudioReader", "init ff audio decoder failed: " + mCurrentClip.path);
        }
        return ret;
    }

    private void initABConfig() {
        mEnableAACOpt = VeliteConfig.getInstance().getBoolean("velite_enable_aac_opt", false);
        if(mEnableAACOpt) {
            mQueue=new AudioQueue(4096*4);
        } else {
            mOutputBuffer = new byte[4096*4];
        }
        MonitorReporter.report("VEFFAudioReader", "velite_sw_audio_reader_enabled", true);
    }

    /**
     * Only stores the clip and allocates the buffer; the native reader exists only after
     * prepareDecoder, so getNextAudioSamples returns null until then.
     */
    public VEFFAudioReader(VEClip veClip) {
        mCurrentClip = veClip;
        mEnableAACOpt = VeliteConfig.getInstance().getBoolean("velite_enable_aac_opt", false);
        if(mEnableAACOpt) {
            mQueue=new AudioQueue(4096*4);
        } else {
            mOutputBuffer = new byte[4096*4];
        }
        MonitorReporter.report("VEFFAudioReader", "velite_sw_audio_reader_enabled", true);
    }

    @Override
    public SamplesDes getNextAudioSamples() {
        if (mNativeHandle == 0) {
            LELogcat.Log(Log.INFO, "VEFFAudioReader", "mediaCodec is null when decode audio! please check!!!");
            return null;
        }
        // Already buffered data is served first without native decoding, stamped with pts 0.
        if(mEnableAACOpt){
            // The queue path needs strictly more than 4096 bytes, so exactly 4096 queued bytes
            // still trigger another decode.
            if (mQueue.size>4096) {
                //队列中有数据 再用
                return onSampleAvailable(mQueue.read(4096),isAudioEOS, mCurrentClip.getVolume(), 0);
            }
        } else{
            byte[] dataOut = getBufferFromOutputCache(4096);
            if (dataOut != null) {
                return onSampleAvailable(dataOut, isAudioEOS, mCurrentClip.getVolume(), 0);
            }
        }
        // Each native decode is appended to the buffer and a chunk is taken once enough bytes are
        // pending; a decode that leaves fewer than 4096 bytes makes the loop decode again.
        while (!isAudioEOS) {
            SamplesDes byteBuffer = nativeDecodeFFAudioReader(mNativeHandle);

            // a missing or one-byte buffer marks the end of the stream
            if (byteBuffer == null || byteBuffer.buffer == null || byteBuffer.buffer.length == 1) {
                isAudioEOS = true;
                LELogcat.Log(Log.DEBUG, "VEFFAudioReader", "ff audio reach eof!");
                // Breaking skips the cache read below; in the array path a shorter tail left in
                // mOutputBuffer is handed out on the next call through the buffered-data check at
                // the top.
                break;
            }
            if (!isAudioEOS) {
                if (mEnableAACOpt) {
                    //不需要每次 new byte数组
                    mQueue.write(byteBuffer.buffer);
                } else {
                    if (byteBuffer.buffer != null) {
                        // Example: a 16384-byte array with 15000 pending and a 2048-byte decode
                        // grows to 18432, copying the 15000 pending bytes first.
                        if (byteBuffer.buffer.length > mOutputBuffer.length - mOutPutTopIndex) {
                            // need to extends origin buffer to fulfill
                            int newSize = mOutputBuffer.length + byteBuffer.buffer.length;
                            byte[] newBuf = new byte[newSize];
                            LELogcat.Log(Log.INFO, "VEFFAudioReader", "new length: " + newBuf.length + ", origin buffer: " + mOutputBuffer.length);
                            if (mOutPutTopIndex > 0) {
                                System.arraycopy(mOutputBuffer, 0, newBuf, 0, mOutPutTopIndex);
                            }
                            mOutputBuffer = newBuf;
                        }
                        System.arraycopy(byteBuffer.buffer, 0, mOutputBuffer, mOutPutTopIndex, byteBuffer.buffer.length);
                        mOutPutTopIndex += byteBuffer.buffer.length;
                    }
                }
            }

            if(mEnableAACOpt){
                if (mQueue.size>4096) {
                    //队列中有数据 再用
                    SamplesDes samples=onSampleAvailable(mQueue.read(4096),isAudioEOS, mCurrentClip.getVolume(), byteBuffer.pts);
                    return samples;
                }
            }else{
                byte[] dataOut = getBufferFromOutputCache(4096);

                if (dataOut != null) {
                    // The chunk is stamped with the pts of the decode that completed it, not of
                    // its first byte.
                    SamplesDes samples=onSampleAvailable(dataOut, isAudioEOS, mCurrentClip.getVolume(), byteBuffer.pts);
                    return samples;
                }
            }

        }
        // Reached only once end of stream is set and no chunk was returned; the descriptor has
        // isEnd set and no buffer.
        SamplesDes mb=new SamplesDes();
        mb.isEnd=isAudioEOS;
        return mb;
    }

    @Override
    public void setSampleRate(int sampleRate) {
        mTargetSampleRate = sampleRate;
    }

    @Override
    public boolean equalClip(VEClip clip) {
        // Compares by reference, so a separate VEClip with identical fields counts as a different
        // clip.
        return clip == mCurrentClip;
    }

    private SamplesDes onSampleAvailable(byte[] dataOut, boolean isAudioEOS, float volume, long ts) {

        SamplesDes pcm = new SamplesDes();
        pcm.buffer = dataOut;
        pcm.isEnd = isAudioEOS;
        pcm.volume = volume;
        pcm.pts = ts;
        return pcm;
    }

    private byte[] getBufferFromOutputCache(int sizeWanted) {
        // 给外面提供数据
        // 如果结束了，就给一丁点，否则，就给sizeWanted
        byte[] dataOut = null;

        // Example: 10000 pending bytes and 4096 wanted return the first 4096 and shift the other
        // 5904 down to index 0.
        if (sizeWanted != 0 && mOutPutTopIndex >= sizeWanted) {
            dataOut = new byte[sizeWanted];
            System.arraycopy(mOutputBuffer, 0, dataOut, 0, sizeWanted);
            System.arraycopy(mOutputBuffer, sizeWanted, mOutputBuffer, 0, mOutPutTopIndex - sizeWanted);
            mOutPutTopIndex -= sizeWanted;
        }

        // With end of stream set and fewer than sizeWanted bytes left, those bytes go into a full
        // sizeWanted array whose rest stays zero, and the buffer is emptied; otherwise the result
        // stays null when too little is pending.
        if (isAudioEOS && sizeWanted != 0 && mOutPutTopIndex < sizeWanted && mOutPutTopIndex != 0) {
            dataOut = new byte[sizeWanted];
            System.arraycopy(mOutputBuffer, 0, dataOut, 0, mOutPutTopIndex);
            mOutPutTopIndex = 0;
        }

        return dataOut;
    }

    private void putBufferToOutputCache(byte[] dataOut) {
        if (dataOut == null) {
            return;
        }
        if (dataOut.length > mOutputBuffer.length - mOutPutTopIndex) {
            // need to extends origin buffer to fulfill
            int newSize = mOutputBuffer.length + dataOut.length;
            byte[] newBuf = new byte[newSize];
            LELogcat.Log(Log.INFO, "VEFFAudioReader", "new length: " + newBuf.length + ", origin buffer: " + mOutputBuffer.length);
            if (mOutPutTopIndex > 0) {
                System.arraycopy(mOutputBuffer, 0, newBuf, 0, mOutPutTopIndex);
            }
            mOutputBuffer = newBuf;
        }
        System.arraycopy(dataOut, 0, mOutputBuffer, mOutPutTopIndex, dataOut.length);
        mOutPutTopIndex += dataOut.length;
    }

    /**
     * Maps timeline time to source position as (time - sequenceIn) * speed + trimIn, clamped to
     * trimIn..trimOut; e.g. sequenceIn 1000, speed 2, trimIn 500 and time 3000 give 4500, cut to
     * trimOut if that is smaller.
     */
    private void seekToTrimIn(long time) {
        // process trim in
        LELogcat.Log(Log.VERBOSE, "VEFFAudioReader",
                "seek audio decoder, " + "time:" + time + ", trimIn: " + mCurrentClip.trimIn + ", trimOut: " + mCurrentClip.trimOut);

        long pts = 0;
        long calcTime = time;
        calcTime = (long) ((calcTime - mCurrentClip.sequenceIn) * mCurrentClip.speed + mCurrentClip.trimIn);
        pts = Math.max(0, calcTime);
        if (pts >= mCurrentClip.trimOut) {
            pts = mCurrentClip.trimOut;
        }
        // The trimIn clamp runs after the trimOut one, so trimIn wins if it exceeds trimOut.
        if (pts <= mCurrentClip.trimIn) {
            pts = mCurrentClip.trimIn;
        }
        // 校验 pts 有效性
        if (pts >= 0) {
            int ret = nativeSeekFFAudioReader(mNativeHandle, pts);
            // A failed seek is only logged; seekInternal still returns 0.
            if (ret != 0) {
                LELogcat.Log(Log.INFO, "VEFFAudioReader", "seek ff audio decoder failed! ret: " + ret);
            }
        }

    }

    public static native long nativeCreateFFAudioDecoder();

    public static native int nativeInitFFAudioDecoder(long handle, int channels, int samplerate, float speed, String source);

    public static native SamplesDes nativeDecodeFFAudioReader(long handle);

    public static native int nativeReleaseFFAudioReader(long handle);

    public static native int nativeSeekFFAudioReader(long handle, long time);
}
