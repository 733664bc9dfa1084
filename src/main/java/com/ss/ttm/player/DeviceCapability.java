/*
 * Probes the device's audio output for the player: low-latency support, output sample rate, frames
 * per buffer, minimum AudioTrack buffer size and per-stream output latency. The static values are
 * cached for the whole process, so the first caller's context fills them for every later call.
 * Sample rate and frame count are read together, and only when the low-latency feature is present.
 * Instance use needs init before getOutputLatency, because init stores the AudioManager and looks
 * up its getOutputLatency method by reflection.
 */
package com.ss.ttm.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceCapability
{
    public TTPlayer mPlayer;
    /**
     * Static caches where -1 means not yet known; sample rate and frames stay -1 on devices
     * without the low-latency feature.
     */
    public static int mSampleRate = -1;
    public static int mFramesPerBuffer = -1;
    public static int mAudioLowLatency = -1;
    public Method getOutputLatencyMethod;
    public AudioManager mAudioManager;

    // Routes Method.invoke through the Helios API hook, which may intercept the call and supply its own result.
    public static Object com_ss_ttm_player_DeviceCapability_java_lang_reflect_Method_invoke(Method method, Object target,
            Object[] args, String token) throws IllegalAccessException, InvocationTargetException
    {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] hookArgs = {target, args};
        ExtraInfo info = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", token);
        Result result = hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object",
                info);
        // When the hook intercepts, the real method is never called and the hook's value is
        // returned instead.
        if (result.intercept)
        {
            hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, info, false);
            return result.returnValue;
        }
        Object returnValue = method.invoke(target, args);
        hook.postInvoke(returnValue, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, info, true);
        return returnValue;
    }

    public static int getAudioSampleRate(int streamType, TTPlayer player)
    {
        // Without low-latency support this stays -1, so each call repeats the lookup;
        // queryAudioLowLatency is cached, so that repeat is cheap.
        if (mSampleRate == -1)
        {
            getAudioSampleRateAndFramesPerBuffer(player, streamType);
        }
        return mSampleRate;
    }

    public static void getAudioSampleRateAndFramesPerBuffer(TTPlayer player, int streamType)
    {
        int audioLowLatency = queryAudioLowLatency(player);
        if (audioLowLatency == 1)
        {
            AudioManager audioManager = (AudioManager) player.mContext.getSystemService("audio");
            String property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
            if (property == null)
            {
                // With no reported property, falls back to the native output rate of the requested
                // stream type.
                mSampleRate = getNativeOutputSampleRate(streamType);
            }
            else
            {
                mSampleRate = Integer.parseInt(property);
            }
            String framesProperty = audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER");
            if (framesProperty == null)
            {
                // Defaults to 256 frames when the device reports no buffer size.
                mFramesPerBuffer = 256;
            }
            else
            {
                mFramesPerBuffer = Integer.parseInt(framesProperty);
            }
        }
    }

    public static int getAudioFramesPerBuffer(int streamType, TTPlayer player)
    {
        if (mFramesPerBuffer == -1)
        {
            getAudioSampleRateAndFramesPerBuffer(player, streamType);
        }
        return mFramesPerBuffer;
    }

    /**
     * Maps the player's format codes to AudioTrack encodings: 1 gives 8-bit PCM, 2 gives 16-bit, 4
     * gives float, and any other code, such as 3, gives -1.
     */
    public static int getAudioTrackAudioFormat(int format)
    {
        if (format == 1)
        {
            return AudioFormat.ENCODING_PCM_8BIT;
        }
        if (format == 2)
        {
            return AudioFormat.ENCODING_PCM_16BIT;
        }
        if (format != 4)
        {
            return -1;
        }
        return AudioFormat.ENCODING_PCM_FLOAT;
    }

    public static int getMinBufferSize(int sampleRate, int channels, int format)
    {
        int audioTrackChannelConfig = AJVoice.getAudioTrackChannelConfig(channels);
        int audioTrackAudioFormat = getAudioTrackAudioFormat(format);
        // Both values must be positive, so an unknown format or channel count returns -1 without
        // calling AudioTrack.
        if (audioTrackAudioFormat > 0 && audioTrackChannelConfig > 0)
        {
            return AudioTrack.getMinBufferSize(sampleRate, audioTrackChannelConfig, audioTrackAudioFormat);
        }
        return -1;
    }

    public static int getNativeOutputSampleRate(int streamType)
    {
        return AudioTrack.getNativeOutputSampleRate(streamType);
    }


    public static int queryAudioLowLatency(TTPlayer player)
    {
        if (mAudioLowLatency == -1)
        {
            // Only the first call reads the package manager; later calls return the cached 0 or 1
            // and ignore the player passed in.
            if (player.mContext.getPackageManager().hasSystemFeature("android.hardware.audio.low_latency"))
            {
                mAudioLowLatency = 1;
            }
            else
            {
                mAudioLowLatency = 0;
            }
        }
        return mAudioLowLatency;
    }

    public int getOutputLatency(int streamType)
    {
        int latency = -1;
        Method getOutputLatencyMethod;
        if ((getOutputLatencyMethod = this.getOutputLatencyMethod) != null && this.mAudioManager != null)
        {
            try
            {
                // The reflected call returns a boxed Integer; negative values are clamped to 0, so
                // -3 becomes 0.
                latency = Math.max((Integer) com_ss_ttm_player_DeviceCapability_java_lang_reflect_Method_invoke(getOutputLatencyMethod, this.mAudioManager, new Object[]{streamType}, "dzBzEhEpEd7IWBkxSROdY+z0IQVp3sn0+VOKf/ZTv5kd7A=="), 0);
                // Readings above 5000 are reported as 0 rather than passed on.
                if (latency > 5000)
                {
                    latency = 0;
                }
            } catch (Exception e)
            {
                // Clearing the method makes every later call return -1 without trying the
                // reflected call again.
                this.getOutputLatencyMethod = null;
            }
        }
        return latency;
    }

    public int init(TTPlayer player)
    {
        this.mPlayer = player;
        this.mAudioManager = (AudioManager) player.mContext.getSystemService("audio");
        try
        {
            // If the lookup fails the field stays null and init still returns 0, so
            // getOutputLatency then returns -1.
            this.getOutputLatencyMethod = AudioManager.class.getMethod("getOutputLatency", new Class[]{Integer.TYPE});
            return 0;
        } catch (Exception e)
        {
            return 0;
        }
    }
}
