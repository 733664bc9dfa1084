// Stand-in for TTNet Retrofit's streaming response (TTNet is not published): a body of type T handed over as it
// arrives. No TTNet engine runs here to stream one.
package X;

public final class StreamResponse<T> {
}
