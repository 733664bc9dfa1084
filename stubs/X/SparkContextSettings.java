// Stand-in for ByteDance Spark's per-page container settings (cache, preload, lazy load, strict mode).
package X;

public final class SparkContextSettings {
    public boolean cacheEnabled;
    public boolean preloadEnabled;
    public boolean lazyLoad;
    public boolean strictMode;
}
