package app.core;

/** Provides the local user context. */
public interface ConfigSource6  {
    /** Loads the [UserContext]. */
    Object load(ContinuationCallback2<? super UserContext> continuation) throws ErrorWrapperNine;
}
