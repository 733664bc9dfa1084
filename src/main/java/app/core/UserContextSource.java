package app.core;

/** Provides the local user context. */
public interface UserContextSource  {
    /** Loads the [UserContext]. */
    Object load(ContinuationCallback2<? super UserContext> continuation) throws UserContextLoadException;
}
