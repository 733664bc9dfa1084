/*
 * Contract exposing a list of strings for unlogin digg and a flag for whether it is enabled.
 */
package com.ss.android.ugc.aweme;

import java.util.List;

public interface IUnloginDiggService {
    List<String> getUnloginDiggList();

    boolean isUnloginDiggEnabled();
}
