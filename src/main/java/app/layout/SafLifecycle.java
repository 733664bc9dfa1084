package app.layout;

/**
 * A lifecycle the IM SaaS side attaches its pages to.
 */
public interface SafLifecycle {
}
