package app.core;

/**
 *  An upload policy.
 *
 */

public enum UploadPolicy
{
    /**
     * Levels rise from 1 to 3 in declaration order, so level order matches ordinal order.
     */
    Never(1),
    HeartbeatOnly(2),
    Always(3);

    /**
     *  Initialize a new {@code UploadPolicy} with the specified level.
     *
     *  @param  level           the level
     */

    UploadPolicy(int level)
    {
        this.level = level;
    }

    /**
     *  The companion object.
     */

    public static final UploadPolicyCompanion Companion = new UploadPolicyCompanion();

    /**
     *  The level.
     */

    public final int level;
}
