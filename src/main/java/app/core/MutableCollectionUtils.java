package app.core;

/**
 * Base of the collection-helper chain (ListIndexUtils, IterableFilters extend it); the helpers
 * are static, so it holds nothing itself.
 */
public class MutableCollectionUtils {
}
