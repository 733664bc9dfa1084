/*
 * Exception type with no fields, set apart only by its class.
 */
package app.core;

public final class EmptyStateFour extends AbstractEmptyException {}
