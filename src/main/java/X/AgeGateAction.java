/*
 * The static block fills MAP after the constants exist, so MAP.get(serverValue) turns a server
 * number into an action: 2 gives US_FTC, and an unknown number gives null.
 */
package X;

import java.util.HashMap;
import java.util.Map;

/**
 * What the age gate does when a device registers, by the server's register_age_gate_action value
 * (2 is the minor case, as in the user's age_gate_action).
 */
public enum AgeGateAction {
    PASS(0),
    US_FTC(2);

    public static final Map<Integer, AgeGateAction> MAP = new HashMap<>();

    static {
        for (AgeGateAction action : values()) {
            MAP.put(action.value, action);
        }
    }

    public final int value;

    AgeGateAction(int value) {
        this.value = value;
    }
}
