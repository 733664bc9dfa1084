/*
 * Annotation naming an element, with an encode flag that defaults to true.
 */
package app.core;

public @interface Encodable {
    boolean encode() default true;

    String value();
}
