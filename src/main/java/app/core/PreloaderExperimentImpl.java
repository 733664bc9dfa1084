/*
 * Answers the preloader experiment interface with fixed values. The void hooks do nothing, int
 * getters return 0 or small constants, and PreloadKey.MediaLoader is the chosen key. The only
 * state is the config field, a BufferConfig that LIILLZZLZ creates on its first call and reuses
 * afterwards. Two getters return null and two string getters return fixed network values, so
 * callers must check results before use.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreloaderExperimentImpl implements IPreloaderExperiment {
    @Override
    public final void LIJJLLII() {
    }

    @Override
    public final int LFFFF() {
        return 0;
    }

    @Override
    public final boolean LIIIIZ() {
        return true;
    }

    /**
     * A new empty HashMap on each call, so changes a caller makes to it are not seen by later
     * calls.
     */
    @Override
    public final Map LIILLLLZ() {
        return new HashMap();
    }

    @Override
    public final Boolean LILZZLLZL() {
        // Boxed results here and in LILLLLJL are the shared Boolean constants and never null, so
        // unboxing them cannot throw.
        return Boolean.TRUE;
    }

    @Override
    public final void LCCII() {
    }

    @Override
    public final int LISBI() {
        return 0;
    }

    @Override
    public final PreloadKey LILLZ() {
        // The same MediaLoader key on every call.
        return PreloadKey.MediaLoader;
    }

    @Override
    public final void LIILIIL() {
    }

    @Override
    public final List<PreloadItem> L() {
        // Null rather than an empty list, so iterate only after a null check.
        return null;
    }

    @Override
    public final void LC() {
    }

    @Override
    public final void LIZ() {
    }

    @Override
    public final Boolean LILLLLJL() {
        return Boolean.FALSE;
    }

    @Override
    public final EnginePreloaderConfig LIIJJILLDILLLLLILLLLLLLLLLLLLLL() {
        // Null; no engine preloader config is supplied.
        return null;
    }

    @Override
    public final int LIIIIZZ() {
        return 0;
    }

    @Override
    public final void LIILLLLL() {
    }

    @Override
    public final void LIIZI() {
    }

    @Override
    public final int LIILLZLL() {
        return 0;
    }

    @Override
    public final BufferConfig LIILLZZLZ() {
        // Lazily creates the shared buffer config, then overwrites its fields on every call, so
        // any change a caller made to the returned object is undone next time. For example, if a
        // caller set bufferSize to 100, the next call sets it back to 4096 and priority to 0.
        // Every call returns the same instance.
        BufferConfig bufferConfig = this.config;
        if (bufferConfig == null) {
            this.config = new BufferConfig();
        }
        this.config.bufferSize = 4096;
        this.config.priority = 0;
        return this.config;
    }

    @Override
    public final int LIILZLLZLZ() {
        return 1;
    }

    @Override
    public final void LIILZZLLZ() {
    }

    @Override
    public final void LFF() {
    }

    @Override
    public final void LILIILZ() {
    }

    @Override
    public final void LIILZZ() {
    }

    @Override
    public final void LBL() {
    }

    @Override
    public final void LIILII() {
    }

    @Override
    public final void LIILZ() {
    }

    @Override
    public final int LIIIJJLL() {
        return 0;
    }

    @Override
    public final int LJIII() {
        return 3;
    }

    @Override
    public final void LIJ() {
    }

    @Override
    public final int LI() {
        return 60;
    }

    @Override
    public final int LILJ() {
        return 1;
    }

    @Override
    public final void LIL() {
    }

    @Override
    public final int LIIIII() {
        // 2048, half the 4096 that LIILLZZLZ writes into bufferSize.
        return 2048;
    }

    @Override
    public final int LILL() {
        return 1;
    }

    @Override
    public final int LILLLJL() {
        return 200;
    }

    @Override
    public final void LB() {
    }

    @Override
    public final void LILLLLLL() {
    }

    @Override
    public final void LIILZL() {
    }

    @Override
    public final void LILII() {
    }

    @Override
    public final int LILJIZ() {
        return 0;
    }

    /**
     * Holds the instance LIILLZZLZ builds. It is null until that first call, and it is public, so
     * other code can read or replace it.
     */
    public BufferConfig config;

    @Override
    public final void LILLL() {
    }

    @Override
    public final int LIII() {
        return 3;
    }

    @Override
    public final void LIZZ() {
    }

    @Override
    public final void LILZIL() {
    }

    @Override
    public final void LJ() {
    }

    @Override
    public final int LILLLL() {
        return 10;
    }

    @Override
    public final String LIILI() {
        // A fixed host name; LIILLL returns a fixed numeric address, and LILZZL returns an empty
        // string.
        return "dns.google.com";
    }

    @Override
    public final String LIILLL() {
        return "203.0.113.10";
    }

    @Override
    public final String LILZZL() {
        return "";
    }

    @Override
    public final int LII() {
        return 0;
    }

    @Override
    public final int LFFL() {
        return 0;
    }

    @Override
    public final void LILZL() {
    }

    @Override
    public final void LIILL() {
    }

    @Override
    public final void LILZZ() {
    }

    @Override
    public final int LICI() {
        return 1;
    }

    @Override
    public final void LILLZLZ() {
    }

    @Override
    public final void LCC() {
    }

    @Override
    public final void LFLL() {
    }

    @Override
    public final void LILLII() {
    }

    @Override
    public final void LD() {
    }

    @Override
    public final void LIIJILLL() {
    }

    @Override
    public final void LIIL() {
    }

    @Override
    public final void LILZ() {
    }

    @Override
    public final void LCI() {
    }

    @Override
    public final void LF() {
    }

    @Override
    public final void LFFLLL() {
    }

    @Override
    public final int LFI() {
        return 2;
    }

    @Override
    public final int LIIII() {
        return 1;
    }

    @Override
    public final void LIIIL() {
    }

    @Override
    public final void LIIILL() {
    }

    @Override
    public final int LIILLLL() {
        return 0;
    }

    @Override
    public final void LIILZZL() {
    }

    @Override
    public final boolean LIILZZLLZL() {
        return false;
    }

    @Override
    public final void LIIZ() {
    }

    @Override
    public final void LIIZZ() {
    }

    @Override
    public final void LILIIL() {
    }

    @Override
    public final void LILLI() {
    }

    @Override
    public final void LILLJLLLLZ() {
    }

    @Override
    public final void LILLLLL() {
    }

    @Override
    public final int LILLLZ() {
        return 0;
    }

    @Override
    public final void LILZZLLZ() {
    }

    @Override
    public final void LJI() {
    }

    @Override
    public final void LJJ() {
    }

    @Override
    public final void LJJI() {
    }

    @Override
    public final void LJJIFFI() {
    }
}
