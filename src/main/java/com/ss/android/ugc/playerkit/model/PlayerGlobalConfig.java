package com.ss.android.ugc.playerkit.model;

import android.content.Context;

import app.core.PlayerEngineType;
import app.core.PlayerSourceInfo;

/**
 * Global player settings the player kit reads: the context, the engine type, the source info of a
 * url and the kit's switches and values under its short member names.
 */
public interface PlayerGlobalConfig {
    Context LB();

    boolean LFFL();

    boolean LFFLLL();

    void LBL();

    void L();

    boolean LC();

    void LFLL();

    PlayerSourceInfo LF(String key);

    String LIIII();

    String LIIILL();

    boolean LIIIIZ();

    float LIIIII();

    boolean LIIIL();

    boolean LIIIJJLL();

    int LIIIIZZ();

    boolean LFI();

    String LCI();

    boolean LII();

    int LCC();

    int LCCII();

    PlayerEngineType getPlayerType();

    int LFFFF();

    int LFF();

    int LD();

    boolean LICI();

    boolean LI();

    boolean LIII();
}
