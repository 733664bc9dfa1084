/*
 * Immutable holder for one boolean flag that defaults to true, with equality, hash and string form
 * all based on that flag alone.
 */
package app.core;

public final class ConfigDelayParams {
    public final boolean useInitialDelay;

    public ConfigDelayParams() {
        this(true);
    }

    public ConfigDelayParams(boolean useInitialDelay) {
        this.useInitialDelay = useInitialDelay;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfigDelayParams)) return false;
        ConfigDelayParams that = (ConfigDelayParams) other;
        return useInitialDelay == that.useInitialDelay;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal objects always share a hash.
        return useInitialDelay ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ConfigDelayParams(useInitialDelay=" + useInitialDelay + ")";
    }


}
