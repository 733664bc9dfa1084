package app.core;

import android.os.StrictMode;

public abstract class LibraryLoader {
    /**
     * Default ignores the flags; subclasses override only if they need them.
     */
    public void setFlags(int i) {
    }

    public abstract int loadLibrary(String str, int i, StrictMode.ThreadPolicy threadPolicy);

    @Override // java.lang.Object
    public String toString() {
        return getClass().getName();
    }
}
