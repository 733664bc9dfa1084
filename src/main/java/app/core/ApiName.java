/*
 * Annotation carrying one required API name string for the annotated element.
 */
package app.core;

public @interface ApiName {
    String value();
}
