// Stand-in for the effect platform SDK's channel response model: the effects, categories and panel of one effect channel.
package com.ss.ugc.effectplatform.model;

import java.io.Serializable;
import java.util.List;

public class EffectChannelResponse implements Serializable {
    public Effect front_effect;
    public Effect rear_effect;
    public List<? extends Effect> all_category_effects;
    public List<? extends EffectCategoryResponse> category_responses;
    public EffectPanelModel panel_model;
    public List<? extends Effect> collection_list;
    public List<String> url_prefix;

    // The first two arguments are SDK fields no caller here reads (all callers pass null).
    public EffectChannelResponse(Object arg0, Object arg1, Effect frontEffect, Effect rearEffect,
            List<? extends Effect> allCategoryEffects, List<? extends EffectCategoryResponse> categoryResponses,
            EffectPanelModel panelModel, List<? extends Effect> collectionList, List<String> urlPrefix) {
        this.front_effect = frontEffect;
        this.rear_effect = rearEffect;
        this.all_category_effects = allCategoryEffects;
        this.category_responses = categoryResponses;
        this.panel_model = panelModel;
        this.collection_list = collectionList;
        this.url_prefix = urlPrefix;
    }

    public List<Effect> getAll_category_effects() {
        return (List<Effect>) all_category_effects;
    }

    public void setAll_category_effects(List<? extends Effect> list) {
        this.all_category_effects = list;
    }

    public List<EffectCategoryResponse> getCategory_responses() {
        return (List<EffectCategoryResponse>) category_responses;
    }

    public void setCategory_responses(List<? extends EffectCategoryResponse> list) {
        this.category_responses = list;
    }

    public List<Effect> getCollection_list() {
        return (List<Effect>) collection_list;
    }

    public void setCollection_list(List<? extends Effect> list) {
        this.collection_list = list;
    }

    public Effect getFront_effect() {
        return front_effect;
    }

    public void setFront_effect(Effect effect) {
        this.front_effect = effect;
    }

    public Effect getRear_effect() {
        return rear_effect;
    }

    public void setRear_effect(Effect effect) {
        this.rear_effect = effect;
    }

    public EffectPanelModel getPanel_model() {
        return panel_model;
    }

    public void setPanel_model(EffectPanelModel panelModel) {
        this.panel_model = panelModel;
    }

    public List<String> getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(List<String> list) {
        this.url_prefix = list;
    }
}
