/*
 * An immutable pair of signed bytes with value equality. equals compares both parts. hashCode
 * works in int after sign extension, so major -1 and minor 0 hash to -31.
 */
package app.core;

/** Represents a version with major and minor components. */
public final class MajorMinorVersion {
    /** Major version component. */
    public final byte major;
    /** Minor version component. */
    public final byte minor;

    /**
     * Both parts are signed bytes, so only -128 to 127 fit.
     */
    public MajorMinorVersion(byte major, byte minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        // The signed values are printed as they are, so a major of -1 shows as major=-1.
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
        if (!(obj instanceof MajorMinorVersion)) return false;
        MajorMinorVersion other = (MajorMinorVersion) obj;
        if (this.major != other.major) return false;
        return this.minor == other.minor;
    }
}
