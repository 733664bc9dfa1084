/*
 * Converts interleaved 16-bit PCM audio to stereo at a target sample rate. When the two rates
 * differ, it first resamples the audio in native code, then remaps the channels in Java. Each
 * instance creates one native sampler in its constructor, and release should be called once no
 * more resample calls will follow.
 */
package com.ss.android.vesdklite.processor.audioprocessor;

import X.ByteFloatConverter;

public class VEResampler {
    public final int channelCount;
    public final int inputSampleRate;
    public final int outputSampleRate;
    /**
     * Native sampler created for channelCount channels and passed to every later native call.
     */
    public final long samplerHandle;

    public static native long nativeCreateSampler(int channels);

    public static native int nativeReleaseResampler(long handle);

    public static native float[] nativeResampleInterleaved(long handle, float[] samples, int sampleCount, int inputRate, int outputRate);

    public VEResampler(int channelCount, int inputSampleRate, int outputSampleRate) {
        this.channelCount = channelCount;
        this.inputSampleRate = inputSampleRate;
        this.outputSampleRate = outputSampleRate;
        this.samplerHandle = nativeCreateSampler(channelCount);
    }

    public final byte[] resample(int dataSize, byte[] data) {
        if (this.inputSampleRate != this.outputSampleRate) {
            float[] floatArray = ByteFloatConverter.toFloatArray(data);
            long handle = this.samplerHandle;
            // dataSize / 2 turns a byte count into a 16-bit sample count, so 4096 bytes become
            // 2048 samples; when the rates are equal, dataSize is not used at all.
            data = ByteFloatConverter.toByteArray(nativeResampleInterleaved(handle, floatArray, dataSize / 2, this.inputSampleRate, this.outputSampleRate));
        }
        if (2 == this.channelCount) {
            return data;
        }
        // More than two channels: keep the first two 16-bit channels of each frame as stereo.
        if (this.channelCount > 2) {
            int frameBytes = 2 * this.channelCount;
            // Bytes from an incomplete trailing frame are dropped: with 6 channels a frame is 12
            // bytes, so 100 input bytes give 8 frames and 32 output bytes.
            byte[] stereo = new byte[(data.length / frameBytes) * 4];
            for (int frame = 0; frame < stereo.length / 4; frame++) {
                System.arraycopy(data, frame * frameBytes, stereo, frame * 4, 4);
            }
            return stereo;
        }
        // factor is 2 for mono; a channel count of 0 throws ArithmeticException.
        int factor = 2 / this.channelCount;
        // For mono, the output is twice the input length, one stereo frame per sample.
        byte[] output = new byte[(data.length * factor)];
        if (factor == 2) {
            // Duplicate each 16-bit mono sample into both stereo channels
            int offset = 0;
            while (true) {
                int next = 4 + offset;
                if (next > output.length) {
                    break;
                }
                // With factor 2, output offset 8 reads input bytes 4 and 5 and writes them to
                // output bytes 8 to 11 as both left and right.
                int source = offset / factor;
                output[offset] = data[source];
                output[offset + 1] = data[source + 1];
                output[offset + 2] = data[source];
                output[offset + 3] = data[source + 1];
                offset = next;
            }
        }
        return output;
    }

    public final void release() {
        nativeReleaseResampler(this.samplerHandle);
    }
}
