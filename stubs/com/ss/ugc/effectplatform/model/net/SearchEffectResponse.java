// Stand-in for the effect platform SDK's search response: one page of found effects, collections and bound effects, and whether more follow.
package com.ss.ugc.effectplatform.model.net;

import com.ss.ugc.effectplatform.model.Effect;

import java.io.Serializable;
import java.util.List;

public class SearchEffectResponse implements Serializable {
    public boolean has_more;
    public List<? extends Effect> effect_list;
    public List<? extends Effect> collection_list;
    public List<? extends Effect> bind_effects;

    // The second, sixth and seventh arguments are SDK fields no caller here reads (callers pass 0, 0 and null).
    public SearchEffectResponse(boolean hasMore, int arg1, List<? extends Effect> effectList,
            List<? extends Effect> collectionList, List<? extends Effect> bindEffects, int arg5, Object arg6) {
        this.has_more = hasMore;
        this.effect_list = effectList;
        this.collection_list = collectionList;
        this.bind_effects = bindEffects;
    }

    public boolean getHas_more() {
        return has_more;
    }

    public void setHas_more(boolean hasMore) {
        this.has_more = hasMore;
    }

    public List<Effect> getEffect_list() {
        return (List<Effect>) effect_list;
    }

    public void setEffect_list(List<? extends Effect> list) {
        this.effect_list = list;
    }

    public List<Effect> getCollection_list() {
        return (List<Effect>) collection_list;
    }

    public void setCollection_list(List<? extends Effect> list) {
        this.collection_list = list;
    }

    public List<Effect> getBind_effects() {
        return (List<Effect>) bind_effects;
    }

    public void setBind_effects(List<? extends Effect> list) {
        this.bind_effects = list;
    }
}
