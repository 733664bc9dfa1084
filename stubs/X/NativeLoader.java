// Stand-in for the loader of TTNet's lite-QUIC native library (the native QUIC client is not in this build): load fails.
package X;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void load() {
        throw new UnsatisfiedLinkError("the lite-QUIC native library is not part of this build");
    }
}
