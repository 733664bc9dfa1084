// Stand-in for the RASP engine's checker (its rules come from the engine's own config, which has no source here):
// a JSB call is blocked when a block rule names its bridge method; the answer is (blocked, strategy id).
package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

public final class RaspChecker {
    /** JSB method name -> strategy id of the rule that blocks it. */
    public static final Map<String, String> blockRules = new ConcurrentHashMap<>();

    private RaspChecker() {
    }

    public static Pair<Boolean, String> check(IEventMonitor monitor, CallbackList callbacks, RaspCheckRequest request) {
        String strategyId = request.jsbName == null ? null : blockRules.get(request.jsbName);
        return new Pair<>(strategyId != null, strategyId);
    }
}
