// Stand-in for the callback type TTNet's lite-QUIC client takes with a request (TTNet's QUIC client is not
// published); the client that would call it back is not here.
package app.core;

public interface QuicRequestCallback {
}
