/*
 * Empty, non-final class with no members; any behavior comes from subclasses.
 */
package app.core;

public class ViewPropertyBase {
}
