/*
 * Two static loops convert between the byte and float forms, two bytes per sample.
 */
package X;

/**
 * Converts 16-bit little-endian PCM bytes to float samples in [-1, 1) and back.
 */
public final class ByteFloatConverter {
    public static float[] toFloatArray(byte[] data) {
        // An odd trailing byte is dropped by the integer division.
        float[] samples = new float[data.length / 2];
        for (int i = 0; i < samples.length; i++) {
            // The low byte is masked so it stays unsigned while the high byte keeps its sign, e.g.
            // bytes 0x00,0x80 give -32768, so -1.0f.
            short s = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            samples[i] = s / 32768f;
        }
        return samples;
    }

    public static byte[] toByteArray(float[] samples) {
        byte[] data = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            int s = Math.round(samples[i] * 32768f);
            // Clamping keeps 1.0f, which rounds to 32768, at 32767 instead of wrapping it to
            // -32768.
            s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, s));
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        return data;
    }
}
