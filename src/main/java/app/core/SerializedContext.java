package app.core;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;

/**
 *  The serializable context.
 *
 *  @param  contexts        the contexts
 */

public final class SerializedContext implements Serializable
{
    /**
     *  Rebuild the context from its parts.
     *
     *  @return the combined context
     */

    private Object readResolve()
    {
        CoroutineContext      element    = EmptyContext.INSTANCE;
        CoroutineContext      left       = element;

        // Deserialization yields the combined context rather than this holder. Elements are added
        // in array order, so a later entry with the same key replaces an earlier one, and an empty
        // array gives the empty context.
        for (CoroutineContext right : contexts) {
            left    = left.plus(right);
        }

        return left;
    }

    /**
     *  Initialize a new {@code SerializedContext} with the specified properties.
     *
     *  @param  contexts        the contexts
     */

    public SerializedContext(CoroutineContext[] contexts)
    {
        super();
        this.contexts = contexts;
    }

    /**
     *  The contexts.
     */

    public final CoroutineContext[] contexts;

    /**
     *  The companion object.
     */

    public static final SerializedContextCompanion Companion = new SerializedContextCompanion(null);

    /**
     *  The serialization version ID.
     */

    public static final long serialVersionUID = 0;
}
