/*
 * Empty subclass of PlaceholderConfig that adds no fields or behaviour.
 */
package app.core;

public class ExtensionBase extends PlaceholderConfig {
}
