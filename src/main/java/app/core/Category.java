/*
 * Annotation carrying one required category name for the annotated element.
 */
package app.core;

public @interface Category {
    String value();
}
