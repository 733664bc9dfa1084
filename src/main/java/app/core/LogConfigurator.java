/*
 * Sets up engine logging. setupLog calls TTVideoEngineLog.turnOn with int option 6, sets notify
 * levels 2 and 1 to 0 when a feature flag is on, and then calls the radar transmitter.
 * applyPlayParams passes enable_alog to engine option 320, between two transmitter calls.
 * configureEngine passes int option 5 to engine option 206.
 */
package app.core;

import android.util.SparseIntArray;

import com.ss.android.ugc.playerkit.radar.IRadarTransmitter;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.Map;

public final class LogConfigurator extends BasePlayerComponent {

    @Override
    public final void setupLog() {
        SparseIntArray options = context.getIntOptions();
        // SparseIntArray.get without a default returns 0 for a missing key, so an absent option 6
        // passes 0.
        TTVideoEngineLog.turnOn(1, (int) options.get(6));
        if (((Boolean) PlayerFeatureFlags.logNotifyDisabled.getValue()).booleanValue()) {
            TTVideoEngineLog.setLogNotifyLevel(2, 0);
            TTVideoEngineLog.setLogNotifyLevel(1, 0);
        }
        IRadarTransmitter iRadarTransmitter = null;
        int info = options.get(80);
        iRadarTransmitter = AppContextHolder.getRadarTransmitter();
        if (iRadarTransmitter != null) {
            iRadarTransmitter.LC();
        }
    }

    public LogConfigurator(ComponentContext componentContext) {
        super(componentContext);
    }

    public RadarTransmitterHolder radarTransmitterHolder;

    @Override
    public final void applyPlayParams(Map<String, Object> config) {
        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        IRadarTransmitter iRadarTransmitter = null;
        iRadarTransmitter = AppContextHolder.getRadarTransmitter();
        if (iRadarTransmitter != null) {
            iRadarTransmitter.LCC();
        }

        // enable_alog is forwarded only when it is an Integer. The second transmitter call happens
        // either way, but an absent engine returns before both calls.
        if (config.get("enable_alog") != null && config.get("enable_alog") instanceof Integer) {
            engine.LILIIL(320, (int) ((Integer) config.get("enable_alog")));
        }
        if (iRadarTransmitter != null) {
            iRadarTransmitter.LCI();
        }
    }

    @Override
    public final void configureEngine() {
        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        // A missing option 5 sends 0.
        engine.LILIIL(206, (int) context.getIntOptions().get(5));
    }
}
