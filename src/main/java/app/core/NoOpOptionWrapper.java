/*
 * Option source that stores nothing. Each getter returns zero or null whatever the key and
 * default, each single-value setter returns null, and release and remove do nothing.
 */
package app.core;

public final class NoOpOptionWrapper implements ConfigSource3 {

    @Override
    public final float getFloatOption(int key, float defaultValue) {
        // The default is ignored, so a caller asking for a default of 1.5f still gets 0.0f.
        return 0.0f;
    }

    @Override
    public final int getIntOption(int key, int defaultValue) {
        return 0;
    }

    @Override
    public final long getLongOption(int key, long defaultValue) {
        return 0;
    }

    @Override
    public final long getNativeHandle() {
        return 0;
    }

    @Override
    public final String getStringOption(int key) {
        return null;
    }

    @Override
    public final void release() {}

    @Override
    public final void remove(int key) {}

    @Override
    public final PlayerConfig2 setFloatOption(int key, float value) {
        // Callers that chain on the returned config get null here and must handle that.
        return null;
    }

    @Override
    public final void setFloatOptions(int[] keys, float[] values, int count) {
        // The bulk setters are the only methods here that reach other code: they hand this object,
        // the arrays and the count to PlayerConfigUtil.
        PlayerConfigUtil.setFloatOptions(this, keys, values, count);
    }

    @Override
    public final PlayerConfig2 setIntOption(int key, int value) {
        return null;
    }

    @Override
    public final void setIntOptions(int[] keys, int[] values, int count) {
        PlayerConfigUtil.setIntOptions(this, keys, values, count);
    }

    @Override
    public final PlayerConfig2 setLongOption(int key, long value) {
        return null;
    }

    @Override
    public final void setLongOptions(int[] keys, long[] values, int count) {
        PlayerConfigUtil.setLongOptions(this, keys, values, count);
    }

    @Override
    public final PlayerConfig2 setStringOption(int key, String value) {
        return null;
    }
}
