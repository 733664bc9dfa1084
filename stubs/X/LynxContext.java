// Stand-in for the Lynx engine's page context (the Lynx engine is not in this build): the Android context of a Lynx
// page, its event emitter and its layout nodes by sign.
package X;

import android.content.Context;
import android.content.ContextWrapper;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

import java.util.HashMap;
import java.util.Map;

public class LynxContext extends ContextWrapper {
    public final EventEmitter eventEmitter = new EventEmitter();
    public final Map<Integer, ShadowNode> shadowNodes = new HashMap<>();

    public LynxContext(Context base) {
        super(base);
    }

    public ShadowNode findShadowNodeBySign(int sign) {
        return shadowNodes.get(sign);
    }
}
