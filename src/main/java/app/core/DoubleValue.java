/*
 * Annotation type with a single double value and no declared retention or target.
 */
package app.core;

public @interface DoubleValue {
    double value();
}
