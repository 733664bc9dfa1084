/*
 * Declares the experiment accessors a preloader reads: a list of PreloadItem, an
 * EnginePreloaderConfig, a BufferConfig, a raw Map, a PreloadKey, and many int, boolean, Boolean,
 * String and no-argument void methods. The PreloadKey accessor matches the LILLZ() call getEngine
 * makes on getExperiment() to choose and cache an engine.
 */
package com.ss.android.ugc.aweme.video.preload.api;

import app.core.BufferConfig;
import app.core.PreloadKey;
import app.core.PreloadItem;

import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;

import java.util.List;
import java.util.Map;

public interface IPreloaderExperiment
{
    List<PreloadItem> L();

    void LIJJLLII();
    void LCCII();
    void LIILIIL();
    void LC();
    void LIZ();
    void LIILLLLL();
    void LIIZI();
    void LIILZZLLZ();
    void LFF();

    int LFFFF();
    int LISBI();
    void LILIILZ();
    int LIIIIZZ();
    void LIILZZ();
    int LIILLZLL();
    int LIILZLLZLZ();
    int LIIIJJLL();
    int LJIII();
    int LI();
    int LILJ();
    boolean LIIIIZ();
    int LIIIII();
    int LILL();

    void LBL();
    void LIILII();
    void LIILZ();

    /**
     * The only accessor returning EnginePreloaderConfig.
     */
    EnginePreloaderConfig LIIJJILLDILLLLLILLLLLLLLLLLLLLL();

    void LIJ();
    String LIILI();
    void LIL();
    void LB();
    void LILLLLLL();
    String LIILLL();
    int LILLLJL();
    void LIILZL();
    Map LIILLLLZ();
    int LILJIZ();
    BufferConfig LIILLZZLZ();
    void LILII();
    void LILLL();
    int LIII();
    void LIZZ();
    void LILZIL();
    void LJ();
    boolean LIILZZLLZL();

    void LILZL();
    void LIILL();
    void LILZZ();
    void LILLZLZ();
    void LCC();
    void LFLL();
    void LILLII();
    void LD();
    void LIIJILLL();

    int LILLLL();
    int LII();
    int LFFL();

    void LIIL();
    void LILZ();
    void LCI();
    void LF();

    int LICI();
    int LFI();
    /**
     * Returns a boxed Boolean, unlike LIIIIZ, so callers must allow for null.
     */
    Boolean LILZZLLZL();

    void LFFLLL();
    void LIIIL();

    int LIIII();
    /**
     * getEngine uses the returned key both as the engine map key and for its implementation field,
     * so implementations must return a key with a loadable implementation.
     */
    PreloadKey LILLZ();

    void LIIILL();
    void LIILZZL();
    void LIIZ();
    void LIIZZ();
    void LILIIL();
    String LILZZL();
    void LILLI();
    Boolean LILLLLJL();
    int LIILLLL();

    void LILLJLLLLZ();
    void LILLLLL();
    void LILZZLLZ();
    void LJI();
    int LILLLZ();
    void LJJ();
    void LJJI();
    void LJJIFFI();
}
