/*
 * Annotation carrying one required alias string for the annotated element.
 */
package app.core;

public @interface Alias {
    String value();
}
