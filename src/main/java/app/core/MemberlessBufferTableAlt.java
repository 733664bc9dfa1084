/*
 * Another final BufferTable subclass that adds no members of its own.
 */
package app.core;

public final class MemberlessBufferTableAlt extends BufferTable {
}
