package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of native libraries, grouped by kind.
 */
public final class NativeLibraryNames {
    /** Player, network and crypto library names. */
    public static final List<String> libraryNames = new ArrayList<>();
    /** Second set of player library names. */
    public static final List<String> secondaryLibraryNames = new ArrayList<>();
    /** HEIF decoder library names. */
    public static final List<String> heifLibraryNames;
    /** Shared support and compression library names. */
    public static final List<String> extraLibraryNames;

    static {
        // Player core libraries
        libraryNames.add("fklibavmdl");
        // libraryNames and secondaryLibraryNames are public mutable ArrayLists, so any class can
        // add to them. Iteration follows insertion order.
        libraryNames.add("fklibavmdlbase");
        libraryNames.add("fklibnetworkpredictor");
        libraryNames.add("fklibttboringssl");
        libraryNames.add("fklibttcrypto");
        libraryNames.add("fklibttmplayer");
        libraryNames.add("fklibttmverify");
        libraryNames.add("fklibttmverifylite");
        libraryNames.add("fklibvcn");
        libraryNames.add("fklibvcnverify");
        libraryNames.add("fklibvcnverifylite");
        libraryNames.add("fklibvideodec");
        // These names go only into secondaryLibraryNames and never into libraryNames.
        secondaryLibraryNames.add("fk2libttmplayer");
        secondaryLibraryNames.add("fk2libnetworkpredictor");

        // HEIF decoding libraries
        heifLibraryNames = new ArrayList<>();
        // heifLibraryNames and extraLibraryNames are final and assigned in this block, so each
        // list must be created before its first add.
        heifLibraryNames.add("ttheif_dec");
        heifLibraryNames.add("bdheif");

        // Shared/system support libraries
        extraLibraryNames = new ArrayList<>();
        // Iteration follows this order, so c++_shared comes first.
        extraLibraryNames.add("c++_shared");
        extraLibraryNames.add("zoin");
        extraLibraryNames.add("bdzstd");
        extraLibraryNames.add("xpack-decompressor");
        extraLibraryNames.add("flipped");
        extraLibraryNames.add("flock-lib");
    }
}
