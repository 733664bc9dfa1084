package app.core;

/**
 *  A version object.
 *
 */

public final class Version implements Comparable<Version>
{
    /**
     *  Initialize a new {@code Version} with the built-in version numbers.
     */

    public Version()
    {
        this.major = 2;
        this.minor = 1;
        this.patch = 20;

        // Packs the parts into one int with eight bits each for minor and patch. For example,
        // 2.1.20 gives 131072 + 256 + 20 = 131348. Ordering holds only while minor and patch stay
        // below 256.
        code    = (major << 16) + (minor << 8) + patch;
    }

    /**
     *  @return a hash code value for this object.
     */

    @Override
    public int hashCode()
    {
        return code;
    }

    /**
     *  @return a string representation of the object.
     */

    @Override
    public String toString()
    {
        return major + "." + minor + "." + patch;
    }

    /**
     *  Compare this object with the another.
     *
     *  @param  other       the other object
     *
     *  @return the comparison rank
     */

    @Override
    public int compareTo(Version other)
    {
        // The subtraction cannot overflow while codes stay small and positive.
        return (this.code - other.code);
    }

    /**
     *  Determine if this object is equal to another.
     *
     *  @param  other       the other object
     *
     *  @return `true` if equal, `false` otherwise
     */

    @Override
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }

        Version version = (other instanceof Version) ? (Version) other : null;

        if (version == null) {
            return false;
        }

        // Equality and hash both use code alone, so they stay consistent.
        return (this.code == version.code);
    }

    /**
     *  The major version.
     */

    public final int major;

    /**
     *  The minor version.
     */

    public final int minor;

    /**
     *  The patch version.
     */

    public final int patch;

    /**
     *  The current version.
     */

    public static final Version CURRENT;

    /**
     *  The companion object.
     */

    public static final VersionCompanion Companion;

    /**
     *  The interior code.
     */

    public final int code;

    /**
     *  Initialize the static members.
     */

    static
    {
        // CURRENT is built last, after Companion is set.
        Companion = new VersionCompanion(null);

        CURRENT = new Version();
    }
}
