/*
 * Annotation carrying an optional note string for the annotated element.
 */
package app.core;

public @interface Note {
    String value() default "";
}
