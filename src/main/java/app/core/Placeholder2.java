/*
 * Empty interface with no methods; implementers gain nothing to provide.
 */
package app.core;

public interface Placeholder2 {
}
