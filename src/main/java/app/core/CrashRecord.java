/*
 * Groups crash occurrences under one name: the constructor seeds a mutable timestamp list with the
 * first time and sets launchCrash only for CrashType.LAUNCH.
 */
package app.core;

import com.bytedance.crash.CrashType;

import java.util.ArrayList;
import java.util.List;

public final class CrashRecord {
    public final String name;
    public final List<Long> timestamps;
    public boolean launchCrash;

    public CrashRecord(String name, long timestamp, CrashType type) {
        this.name = name;

        ArrayList<Long> list = new ArrayList<>();
        this.timestamps = list;
        list.add(timestamp);

        if (type == CrashType.LAUNCH) {
            this.launchCrash = true;
        }
    }
}
