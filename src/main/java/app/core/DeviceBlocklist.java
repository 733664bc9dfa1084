/*
 * Fixed list of lowercase device model strings, built once in the static initializer. Similar
 * models appear as separate entries, for example with and without a plus suffix or with different
 * letter endings. An exact-match lookup therefore needs each variant listed, and input must be
 * lowercase to match.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DeviceBlocklist {
    public static final List<String> models;

    static {
        models = CollectionsKt.listOf(new String[]{"sm-a032f", "i85", "a52", "f9", "s63", "sm-a032m", "airtel imagine", "x10", "f11", "p11", "itel a631l", "rmx3690", "zte blade a53", "itel p10001l", "one", "itel s663l", "logic mv01", "logic mv02", "vx18", "p8", "x8", "zte blade a53+", "zte blade a33+", "itel s663lc", "itel s663ln", "a151", "lunar", "twist 5 max", "twist 5 pro", "g52l", "g60_pro_4g", "x7", "e22", "exceed e22", "x9", "zte t1002", "nokia c31", "h2", "a07", "s30", "hisense e32 pro", "smooth 6.0", "infinix x6517", "m8l", "m8l 2022", "origin_679", "smooth 8gt", "vision", "art 3s", "g800", "tab a802", "tabletexo_wave_i101t2", "mx-gg6", "pearl a6", "sky pad10", "pd-tab10164-gy", "p85_row", "x8ultra", "npadair", "t28-eea", "symtab_80", "tab-a6_us", "p80_eea", "redmi note 7s", "nen-lx3", "t28", "cph2069", "a06", "m10l pro", "m8l plus", "solar", "atpa801", "tab q10", "solar pro"});
    }
}
