/*
 * Annotation holding a text value and an encoding name that defaults to binary.
 */
package app.core;

public @interface EncodedText {
    String encoding() default "binary";

    String value() default "";
}
