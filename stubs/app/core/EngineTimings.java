// Stand-in for TTNet's lite QUIC engine timings: elapsed-time marks of loading the native library and creating and
// starting the engine (-1 while unset).
package app.core;

public final class EngineTimings {
    public long loadSoStart = -1L;
    public long loadSoEnd = -1L;
    public long createEngineStart = -1L;
    public long createEngineEnd = -1L;
    public long startEngineStart = -1L;
    public long startEngineEnd = -1L;
}
