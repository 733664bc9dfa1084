/*
 * Annotation type holding one double value, shaped like DoubleValue.
 */
package app.core;

public @interface RatioValue {
    double value();
}
