/*
 * Annotation carrying an integer version number that defaults to 1.
 */
package app.core;

public @interface Version {
    int value() default 1;
}
