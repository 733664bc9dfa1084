/*
 * Adds no members; it only gives ProtoStringList a separate subtype.
 */
package app.core;

public interface ExperimentFlags extends ProtoStringList
{
}
