/*
 * DEFAULT is fetched once, when the class first loads, from the IUnloginDiggService lookup, and is
 * never reassigned.
 */
package X;

import com.ss.android.ugc.aweme.IUnloginDiggService;

import java.util.List;

/**
 * The ids of the videos liked while logged out: the list the unlogin digg service holds.
 */
public final class UnLoginDiggList {
    public static final List<String> DEFAULT =
            ServiceRegistry.getService(IUnloginDiggService.class, false).getUnloginDiggList();

    private UnLoginDiggList() {
    }
}
