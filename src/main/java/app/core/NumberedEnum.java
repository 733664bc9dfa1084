/*
 * Declares a type that exposes a numeric value through getNumber.
 */
package app.core;

public interface NumberedEnum {
    int getNumber();
}
