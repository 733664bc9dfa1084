/*
 * Declares no members of its own; it only names a subtype of ProtoStringList.
 */
package app.core;

public interface ConfigFlags extends ProtoStringList
{
}
