package app.core;

/**
 * Empty subclass; all of its behaviour comes from CollectionUtils3.
 */
public class PlaceholderConfig extends app.core.CollectionUtils3 {
}
