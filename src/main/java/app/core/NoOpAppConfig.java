/*
 * Placeholder IAppConfig. The string getters return null or an empty string, the int getter
 * returns 0, the boolean getter returns false, the list getter returns a fresh empty ArrayList,
 * and the void methods do nothing.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;

import java.util.ArrayList;
import java.util.List;

public final class NoOpAppConfig implements IAppConfig {
    @Override
    public String LF() {
        return null;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public int LC() {
        return 0;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String LII() {
        return null;
    }

    @Override
    public List<String> LCI() {
        // A new list on each call, so callers that add to it do not affect one another.
        return new ArrayList<>();
    }

    @Override
    public boolean L() {
        return false;
    }

    @Override
    public void LB() {

    }

    @Override
    public void LBL() {

    }

    @Override
    public void LCC() {

    }

    @Override
    public void LCCII() {

    }

    @Override
    public void LD() {

    }
}
