/*
 * Final subclass of PreloadTask that adds no fields, constructors or methods.
 */
package app.core;

public final class PreloadTaskBase extends PreloadTask {
}
