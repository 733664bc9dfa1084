package app.core;

/**
 * Base of the shared codec values (DefaultCodec, NullCodec); it adds no members.
 */
public abstract class Codec {
}
