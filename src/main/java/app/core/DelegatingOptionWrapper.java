/*
 * Forwards each single-option read, write and removal, along with the native handle and release,
 * straight to the wrapped PlayerEngineConfig and returns its result unchanged. The three bulk
 * setters work differently: they pass this wrapper, not the delegate, to PlayerConfigUtil,
 * together with the key array, the value array and the count.
 */
package app.core;

public final class DelegatingOptionWrapper implements ConfigSource3, PlayerEngineConfig {
    /**
     * Receives every forwarded call. It is not null-checked, so a null delegate fails only when a
     * method is first called.
     */
    public final PlayerEngineConfig delegate;

    public DelegatingOptionWrapper(PlayerEngineConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public final float getFloatOption(int key, float defaultValue) {
        return delegate.getFloatOption(key, defaultValue);
    }

    @Override
    public final int getIntOption(int key, int defaultValue) {
        return delegate.getIntOption(key, defaultValue);
    }

    @Override
    public final long getLongOption(int key, long defaultValue) {
        return delegate.getLongOption(key, defaultValue);
    }

    @Override
    public final long getNativeHandle() {
        return delegate.getNativeHandle();
    }

    @Override
    public final String getStringOption(int key) {
        return delegate.getStringOption(key);
    }

    @Override
    public final void release() {
        delegate.release();
    }

    @Override
    public final void remove(int key) {
        delegate.remove(key);
    }

    @Override
    public final PlayerConfig2 setFloatOption(int key, float value) {
        return delegate.setFloatOption(key, value);
    }

    @Override
    public final void setFloatOptions(int[] keys, float[] values, int count) {
        // The arrays and count go through without any check here, so any bounds handling is left
        // to PlayerConfigUtil.
        PlayerConfigUtil.setFloatOptions(this, keys, values, count);
    }

    @Override
    public final PlayerConfig2 setIntOption(int key, int value) {
        return delegate.setIntOption(key, value);
    }

    @Override
    public final void setIntOptions(int[] keys, int[] values, int count) {
        PlayerConfigUtil.setIntOptions(this, keys, values, count);
    }

    @Override
    public final PlayerConfig2 setLongOption(int key, long value) {
        return delegate.setLongOption(key, value);
    }

    @Override
    public final void setLongOptions(int[] keys, long[] values, int count) {
        PlayerConfigUtil.setLongOptions(this, keys, values, count);
    }

    @Override
    public final PlayerConfig2 setStringOption(int key, String value) {
        return delegate.setStringOption(key, value);
    }
}
