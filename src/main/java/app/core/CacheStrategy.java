package app.core;

/**
 * How the preloader keeps its cache, as a preload config gives it.
 */
public interface CacheStrategy {
}
