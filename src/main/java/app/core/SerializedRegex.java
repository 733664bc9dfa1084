package app.core;

import java.io.Serializable;
import java.util.regex.Pattern;

import kotlin.text.Regex;

/**
 *  The serializable regex.
 *
 *  @param  pattern         the pattern
 */

public final class SerializedRegex implements Serializable
{
    /**
     *  Return the initialized regex.
     *
     *  @return the `Regex` instance
     */

    private Object readResolve()
    {
        // Deserialization returns a Regex compiled from the stored pattern and flags, not this
        // holder. An invalid pattern throws PatternSyntaxException here.
        Pattern nativePattern = Pattern.compile(pattern, flags);

        return new Regex(nativePattern);
    }

    /**
     *  Initialize a new {@code SerializedRegex} with the specified properties.
     *
     *  @param  pattern         the pattern
     *  @param  flags           the flags
     */

    public SerializedRegex(String pattern, int flags)
    {
        super();
        this.pattern = pattern;
        this.flags = flags;
    }

    /**
     *  The pattern.
     */

    public final String pattern;

    /**
     *  The flags.
     */

    public final int flags;

    /**
     *  The companion object.
     */

    public static final SerializedRegexCompanion Companion = new SerializedRegexCompanion(null);

    /**
     *  The serialization version ID.
     */

    public static final long serialVersionUID = 0;
}
