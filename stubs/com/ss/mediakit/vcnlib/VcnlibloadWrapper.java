// Stand-in for the media kit's vcn library loader (the native vcn libraries are not in this build): each load
// attempt fails and answers false.
package com.ss.mediakit.vcnlib;

public final class VcnlibloadWrapper {
    private VcnlibloadWrapper() {
    }

    public static boolean tryLoadVcnlib() {
        return false;
    }

    public static boolean tryLoadVcnverifylib() {
        return false;
    }
}
