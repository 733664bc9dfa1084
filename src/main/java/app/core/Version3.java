package app.core;

/** Represents a version with major and minor components. */
public final class Version3 {
    /** Major version component. */
    public final byte major;
    /** Minor version component. */
    public final byte minor;

    /**
     * Both parts are signed bytes, so only -128 to 127 fit.
     */
    public Version3(byte major, byte minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        return "Version(major=" + major + ", minor=" + minor + ")";
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares both parts; major 1 and minor 2 hash to 33.
        return major * 31 + minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Version3)) return false;
        Version3 other = (Version3) obj;
        if (this.major != other.major) return false;
        return this.minor == other.minor;
    }
}
