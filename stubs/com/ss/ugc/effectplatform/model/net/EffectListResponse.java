// Stand-in for the effect platform SDK's effect list response: the effects, collections and bound effects of one fetch, with URL prefixes.
package com.ss.ugc.effectplatform.model.net;

import com.ss.ugc.effectplatform.model.Effect;

import java.io.Serializable;
import java.util.List;

public class EffectListResponse implements Serializable {
    public List<? extends Effect> effect_list;
    public List<? extends Effect> collection_list;
    public List<? extends Effect> bind_effects;
    public List<String> url_prefix;

    // The fourth and fifth arguments are SDK fields no caller here reads (callers pass 0 and null).
    public EffectListResponse(List<? extends Effect> effectList, List<? extends Effect> collectionList,
            List<? extends Effect> bindEffects, int arg3, Object arg4, List<String> urlPrefix) {
        this.effect_list = effectList;
        this.collection_list = collectionList;
        this.bind_effects = bindEffects;
        this.url_prefix = urlPrefix;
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

    public List<String> getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(List<String> list) {
        this.url_prefix = list;
    }
}
