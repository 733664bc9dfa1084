/*
 * Applies barrage mask settings from the meta_info in a play config to the engine, and only while
 * the maskInfoEnabled flag is on. applyPlayParams turns on options 510 and 1300 to 1302, sets the
 * mask url and key, sets a positive offset, and installs a MetaInfoListener. onReset sends zero,
 * empty strings and a null listener through the same engine calls and zeroes option 499.
 */
package app.core;

import android.text.TextUtils;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;
import java.util.Objects;

public final class MetaInfoApplier extends BasePlayerComponent {
    public MetaInfoApplier(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void onReset(boolean z) {
        if (!((Boolean) PlayerFeatureFlags.maskInfoEnabled.getValue()).booleanValue()) {
            return;
        }
        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        engine.LILIIL(510, 0);
        engine.LIILZLLZLZ("", "");
        engine.LIILZL(0);
        engine.LILLLL(null);
        engine.LILIIL(499, 0);
    }

    @Override
    public final void applyPlayParams(Map<String, Object> config) {
        if (!((Boolean) PlayerFeatureFlags.maskInfoEnabled.getValue()).booleanValue()) {
            return;
        }
        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        Object metaInfo = null;
        if (config.get("meta_info") != null) {
            // When present, meta_info must be a JsonParser or the cast fails.
            metaInfo = (JsonParser) config.get("meta_info");

        }
        Objects.toString(metaInfo == null ? " null" : ((JsonParser) metaInfo).getMaskInfo());
        if (metaInfo == null || ((JsonParser) metaInfo).getMaskInfo() == null) {
            return;
        }
        BarrageMaskInfo barrageMaskInfo = ((JsonParser) metaInfo).getMaskInfo();
        // Both url and key must be non-empty. Otherwise the engine is left untouched, even though
        // mask info exists.
        if (TextUtils.isEmpty(barrageMaskInfo.maskUrl) || TextUtils.isEmpty(barrageMaskInfo.maskKey)) {
            return;
        }
        engine.LILIIL(510, 1);
        engine.LILIIL(1300, 1);
        engine.LILIIL(1301, 1);
        engine.LILIIL(1302, 1);
        engine.LIILZLLZLZ(barrageMaskInfo.maskUrl, barrageMaskInfo.maskKey);
        // A zero or negative offset is not sent, so the engine keeps the offset it had, which is 0
        // after onReset.
        int meta = barrageMaskInfo.maskOffset;
        if (meta > 0) {
            engine.LIILZL(meta);
        }
        // The listener is installed only on this path, after every mask option has been sent.
        TTVideoEngine engine2 = context.getEngine();
        if (engine2 != null) {
            engine2.LILLLL(new MetaInfoListener(this));
        }
    }
}
