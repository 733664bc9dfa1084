/*
 * A final BufferTable subclass that declares no members of its own.
 */
package app.core;

public final class MemberlessBufferTable extends BufferTable {
}
