package app.core;

/**
 * BaseError case with no fields, exposed as INSTANCE.
 */
public final class NoNetworkResult extends BaseError {
    public static final NoNetworkResult INSTANCE = new NoNetworkResult();
}
