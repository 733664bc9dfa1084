/*
 * Annotation carrying one required group name for the annotated element.
 */
package app.core;

public @interface Group {
    String value();
}
