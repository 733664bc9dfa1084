// Stand-in for the cache policy of a TTNet request: carried with the request; no TTNet cache reads it here.
package app.core;

public final class CachePolicy {
}
