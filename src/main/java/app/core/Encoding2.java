/*
 * Annotation carrying only an encoding name, which defaults to binary.
 */
package app.core;

public @interface Encoding2 {
    String encoding() default "binary";
}
