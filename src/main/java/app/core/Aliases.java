/*
 * Annotation carrying an array of alias strings for the annotated element.
 */
package app.core;

public @interface Aliases {
    String[] value();
}
