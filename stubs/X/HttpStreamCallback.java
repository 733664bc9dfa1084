// Stand-in for the Lynx bridge's HTTP stream callback (the Lynx engine is not in this build): the body of a streaming
// request, chunk by chunk, then its end.
package X;

public interface HttpStreamCallback {
    void onData(byte[] chunk, int length);

    void onEnd();
}
