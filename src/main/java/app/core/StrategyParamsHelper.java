/*
 * Looks up a strategy parameter by key but always returns null, whatever the transport or key.
 */
package app.core;

import com.ss.ttm.player.StrategyParamsTransport;

public final class StrategyParamsHelper {
    public static String getStrategyParam(StrategyParamsTransport strategyParamsTransport, String key) {
        return null;
    }
}
