/*
 * Only getAppName and getChannel are named. The void members take no arguments, so any work they
 * do draws on the implementation's own state.
 */
package com.ss.android.ugc.playerkit.simapicommon;

import java.util.List;

/**
 * What the player kit asks about the host app: debug state, app name and channel, CDN hosts,
 * SDK level, network name and version. The kit's short member names are kept.
 */
public interface IAppConfig {
    boolean L();

    String getAppName();

    List<String> LCI();

    int LC();

    void LBL();

    String LF();

    String LII();

    String getChannel();

    void LB();

    void LD();

    void LCC();

    void LCCII();
}
