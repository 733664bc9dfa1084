/*
 * Base for loading a named library, where setFlags does nothing by default and toString gives the
 * subclass name.
 */
package app.core;

import android.os.StrictMode;

public abstract class LibraryLoader {
    public void setFlags(int flags) {
    }

    public abstract int loadLibrary(String libraryName, int flags, StrictMode.ThreadPolicy threadPolicy);

    @Override // java.lang.Object
    public String toString() {
        return getClass().getName();
    }
}
