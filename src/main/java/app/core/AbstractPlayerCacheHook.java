/*
 * Abstract subclass of CacheHookBase that declares no members of its own.
 */
package app.core;

public abstract class AbstractPlayerCacheHook extends CacheHookBase {
}
