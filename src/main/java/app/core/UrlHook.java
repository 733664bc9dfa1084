/*
 * UrlHookChain asks shouldHandle first and calls intercept only on hooks that return true.
 */
package app.core;

/**
 * A step in choosing the url a video plays from: it may answer a request itself (a cached file)
 * or pass it down the chain.
 */
public interface UrlHook {
    String getName();

    boolean shouldHandle();

    UrlResult intercept(UrlHookChain chain);

    void isValid();
}
