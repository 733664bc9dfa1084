package app.core;

import android.content.Context;

import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;

/**
 * Global player settings with fixed answers. The context is AppContextHolder.application, and the
 * engine type is always TT, one of the types SimPlayerConfigImpl.LCC fills with decoder settings.
 */
public final class PlayerGlobalConfigImpl implements PlayerGlobalConfig {
    @Override
    public final Context LB() {
        return AppContextManager.application;
    }

    @Override
    public final boolean LFFL() {
        return true;
    }

    @Override
    public final boolean LFFLLL() {
        return false;
    }

    @Override
    public final void LBL() {
    }

    @Override
    public final void L() {
    }

    @Override
    public final boolean LC() {
        return true;
    }

    @Override
    public final void LFLL() {
    }

    @Override
    public final PlayerSourceInfo LF(String key) {
        return null;
    }

    /**
     * LIIII and LCI return an empty string, while LIIILL returns null. Only the latter needs a
     * null check.
     */
    @Override
    public final String LIIII() {
        return "";
    }

    @Override
    public final String LIIILL() {
        return null;
    }

    @Override
    public final boolean LIIIIZ() {
        return false;
    }

    @Override
    public final float LIIIII() {
        return -1.0f;
    }

    @Override
    public final boolean LIIIL() {
        return false;
    }

    @Override
    public final boolean LIIIJJLL() {
        return true;
    }

    @Override
    public final int LIIIIZZ() {
        return -1;
    }

    @Override
    public final boolean LFI() {
        return true;
    }

    @Override
    public final String LCI() {
        return "";
    }

    @Override
    public final boolean LII() {
        return false;
    }

    @Override
    public final int LCC() {
        return -1;
    }

    @Override
    public final int LCCII() {
        return 0;
    }

    @Override
    public final PlayerEngineType getPlayerType() {
        // Changing this away from the TT types means LCC builds configs without decoder and buffer
        // settings.
        return PlayerEngineType.TT;
    }

    @Override
    public final int LFFFF() {
        return 0;
    }

    @Override
    public final int LFF() {
        return 1;
    }

    @Override
    public final int LD() {
        return 0;
    }

    @Override
    public final boolean LICI() {
        return false;
    }

    @Override
    public final boolean LI() {
        return false;
    }

    @Override
    public final boolean LIII() {
        return false;
    }
}
