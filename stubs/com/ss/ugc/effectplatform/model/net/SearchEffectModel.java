// Stand-in for the effect platform SDK's search result model: the effects found, their collections and bound effects.
package com.ss.ugc.effectplatform.model.net;

import com.ss.ugc.effectplatform.model.Effect;

import java.io.Serializable;
import java.util.List;

public class SearchEffectModel implements Serializable {
    public List<? extends Effect> effects;
    public List<? extends Effect> collection;
    public List<? extends Effect> bind_effects;

    // Arguments other than the three lists are SDK fields no caller here reads (callers pass false, 0 and nulls).
    public SearchEffectModel(boolean arg0, int arg1, List<? extends Effect> effects, List<? extends Effect> collection,
            List<? extends Effect> bindEffects, Object arg5, Object arg6, Object arg7) {
        this.effects = effects;
        this.collection = collection;
        this.bind_effects = bindEffects;
    }

    public List<Effect> getEffects() {
        return (List<Effect>) effects;
    }

    public void setEffects(List<? extends Effect> list) {
        this.effects = list;
    }

    public List<Effect> getCollection() {
        return (List<Effect>) collection;
    }

    public void setCollection(List<? extends Effect> list) {
        this.collection = list;
    }

    public List<Effect> getBind_effects() {
        return (List<Effect>) bind_effects;
    }

    public void setBind_effects(List<? extends Effect> list) {
        this.bind_effects = list;
    }
}
