/*
 * Marker subtype of ConnectionInfo; throughput is computed only for connections of this type.
 */
package app.core;

public final class TcpSessionStats extends ConnectionInfo {
}
