// Stand-in for the Lynx engine's native library loader (the Lynx engine is not in this build).
package com.zenlafen.tasm;

public interface INativeLibraryLoader {
    void loadLibrary(String name);
}
