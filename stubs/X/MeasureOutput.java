// Stand-in for the Lynx engine's measure output: a measured width and height packed into one long (width's float bits high, height's low).
package X;

public final class MeasureOutput {
    private MeasureOutput() {
    }

    public static long make(float width, float height) {
        return ((long) Float.floatToRawIntBits(width)) << 32 | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
