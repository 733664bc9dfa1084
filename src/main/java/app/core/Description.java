/*
 * Annotation carrying an optional description string for the annotated element.
 */
package app.core;

public @interface Description {
    String value() default "";
}
