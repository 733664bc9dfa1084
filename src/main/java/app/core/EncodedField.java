/*
 * Annotation naming a field, with an encode flag that defaults to true.
 */
package app.core;

public @interface EncodedField {
    boolean encode() default true;

    String value();
}
