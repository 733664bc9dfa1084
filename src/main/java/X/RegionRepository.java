/*
 * Keeps the set of installed split modules that load reads from Play's SplitInstallManager, and
 * answers whether any of the given names is in that set.
 */
package X;

import android.content.Context;


import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The dynamic-feature region modules (df_region_ar, df_region_br ...) this install has: the split
 * modules installed, as read by load() (DFRegionPrep.prepare); empty before.
 */
public final class RegionRepository {
    private static final RegionRepository INSTANCE = new RegionRepository();

    private volatile Set<String> modules = Collections.emptySet();

    private RegionRepository() {
    }

    public static RegionRepository get() {
        return INSTANCE;
    }

    public void load(Context context) {
        // A fresh copy is swapped in whole, and the volatile field lets other threads see the new
        // set.
        modules = new HashSet<>(SplitInstallManagerFactory.create(context).getInstalledModules());
    }

    /** True when any of the names is an installed module. */
    public boolean hasAny(Set<String> names) {
        // Before load, or with an empty set of names, this returns false; for example, names {a,
        // b} with only b installed give true.
        for (String name : names) {
            if (modules.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
