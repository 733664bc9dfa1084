/*
 * An empty abstract base, so split configs share one common type.
 */
package app.core;

public abstract class SplitConfigBase {
}
