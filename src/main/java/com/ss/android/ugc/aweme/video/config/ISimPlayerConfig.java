/*
 * Lets the player kit query the host and pass values back. The getters return kit types, such as a
 * PlayerConfig for a PlayerEngineType. The boolean methods answer checks on url models or string
 * keys. The void methods that take a long, a tag and an event name receive values from the kit.
 */
package com.ss.android.ugc.aweme.video.config;

import android.content.Context;

import app.core.MetaDataProvider;
import app.core.PlaySessionConfig;
import app.core.PlayerConfig;
import app.core.PlayerConfigFlags;
import app.core.PlayerEngineType;
import app.core.VideoUrlInfo;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideo;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import org.json.JSONObject;

/**
 * The host app's player configuration in the player kit: the engine config per engine type, the
 * play session pool, cache checks on url models, the url model to play for a video and the perf
 * events the kit reports. The kit's short member names are kept.
 */
public interface ISimPlayerConfig {
    PlayerConfigFlags LIIIJJLL();

    boolean L(SimVideoUrlModel video);

    boolean LCI(SimVideoUrlModel simVideoUrlModel);

    String LFLL(Context context);

    int LBL();

    PlaySessionConfig LIIII(boolean singleThread);

    PlayerConfig LCC(PlayerEngineType playerEngineType, boolean flag);

    void LF(Context context, JSONObject json);

    boolean LFFL(SimVideoUrlModel simVideoUrlModel, int i);

    boolean LFI();

    VideoUrlInfo LD(SimVideoUrlModel simVideoUrlModel, String key);

    MetaDataProvider LB();

    SimVideoUrlModel LIIILL(SimVideo simVideo, PlayerEngineType playerEngineType);

    boolean LC();

    boolean LIIIL(String key);

    boolean LIIIII();

    /**
     * LCCII and LIIIIZ share one signature (a long value, a tag, an event name and two flags), so
     * swapping the two calls still compiles.
     */
    void LCCII(long value, String tag, String eventName, boolean flag, boolean otherFlag);

    /**
     * Returns an int, unlike the PlayerEngineType that LCC and LIIILL take.
     */
    int getPlayerType();

    boolean LII(String key);

    int LIII();

    void LICI();

    void LIIIIZ(long value, String tag, String eventName, boolean flag, boolean otherFlag);

    boolean LFF();

    void LFFFF();

    /**
     * LFFLLL and LI also share one shape, with an int before the value and a single flag.
     */
    void LFFLLL(int i, long value, String tag, String eventName, boolean flag);

    void LI(int i, long value, String tag, String eventName, boolean flag);

    boolean LIIIIZZ();
}
