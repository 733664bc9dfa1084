/*
 * Adapts the effect platform's channel response to the effect manager's own model types. It can
 * wrap another platform response as a delegate, or stand alone on its inherited state when no
 * delegate is given. Each getter reads the delegate first and falls back to the inherited value
 * when the delegate is absent or returns null. The list getters turn platform elements into
 * manager wrappers on first access and write the converted list back to both sources, so later
 * calls return it without converting again. Setters write to a public field, then the delegate if
 * present, then the inherited state.
 */
package com.ss.android.ugc.effectmanager.effect.model.template;

import kotlin.collections.CollectionsKt;


import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel;
import com.ss.ugc.effectplatform.model.EffectChannelResponse;
import com.ss.ugc.effectplatform.model.UrlModel;

import java.util.ArrayList;
import java.util.List;

public class EffectChannelResponseTemplate extends EffectChannelResponse {
    /**
     * Optional source response that is read before the inherited state. It is null when the object
     * is built with the no-arg constructor, and then every read and write uses the inherited state
     * alone. It is marked transient, so Java serialization leaves it out.
     */
    public final transient EffectChannelResponse kChannelResponse;
    /**
     * Holds the last list passed to setAllCategoryEffects; the constructor starts it as an empty
     * list.
     */
    public List<? extends Effect> allCategoryEffects;
    public List<EffectCategoryResponse> categoryResponseList;
    public List<String> urlPrefix;
    public EffectPanelModel panelModel;
    public List<? extends Effect> collections;
    public Effect frontEffect;
    public Effect rearEffect;

    /**
     * Returns the all-category effects as manager Effect wrappers. For example, a delegate holding
     * three platform effects yields a new three-element list of wrappers, which is stored back
     * into the delegate and the inherited state. A second call then finds a wrapper at index 0 and
     * returns that stored list unchanged. The fallback list must be non-null, because isEmpty is
     * called on it before any other check.
     */
    public List<Effect> getAllCategoryEffects() {
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        List it = kChannelResponse != null ? kChannelResponse.getAll_category_effects() : null;
        if (it == null) {
            it = super.getAll_category_effects();
        }
        // An empty source is replaced by a fresh empty list, which skips conversion and is
        // returned without being stored anywhere.
        if (it.isEmpty()) {
            it = new ArrayList<com.ss.ugc.effectplatform.model.Effect>();
        }
        // Wrap platform effects once and store the wrapped list back
        if (!it.isEmpty() && !(it.get(0) instanceof Effect)) {
            // The source is a Collection, so collectionSizeOrDefault gives its real size, and the
            // new list is sized exactly rather than using the default of 10.
            ArrayList<Effect> allEffect = new ArrayList<Effect>(CollectionsKt.collectionSizeOrDefault(it, 10));
            // Only element 0 was inspected above, so the list is treated as either all platform
            // effects or all wrappers.
            for (com.ss.ugc.effectplatform.model.Effect rawEffect : (List<com.ss.ugc.effectplatform.model.Effect>) it) {
                allEffect.add(new Effect(rawEffect));
            }
            // Writing back to both sources lets the next call skip conversion, whichever source it
            // ends up reading.
            if (kChannelResponse != null) {
                kChannelResponse.setAll_category_effects(allEffect);
            }
            super.setAll_category_effects(allEffect);
            return (List<Effect>) allEffect;
        }
        return (List<Effect>) it;
    }

    /**
     * Uses the same convert-once steps as getAllCategoryEffects, applied to category responses.
     * Platform items are wrapped a single time, stored back into the delegate and the inherited
     * state, and returned as they are from then on.
     */
    public List<EffectCategoryResponse> getCategoryResponseList() {
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        List it = kChannelResponse != null ? kChannelResponse.getCategory_responses() : null;
        if (it == null) {
            it = super.getCategory_responses();
        }
        if (it.isEmpty()) {
            it = new ArrayList<com.ss.ugc.effectplatform.model.EffectCategoryResponse>();
        }
        // Wrap platform category responses once and store the wrapped list back
        if (!it.isEmpty() && !(it.get(0) instanceof EffectCategoryResponse)) {
            ArrayList<EffectCategoryResponse> categoryResponses = new ArrayList<EffectCategoryResponse>(CollectionsKt.collectionSizeOrDefault(it, 10));
            for (com.ss.ugc.effectplatform.model.EffectCategoryResponse rawCategoryRsp : (List<com.ss.ugc.effectplatform.model.EffectCategoryResponse>) it) {
                categoryResponses.add(new EffectCategoryResponse(rawCategoryRsp));
            }
            if (kChannelResponse != null) {
                kChannelResponse.setCategory_responses(categoryResponses);
            }
            super.setCategory_responses(categoryResponses);
            return (List<EffectCategoryResponse>) categoryResponses;
        }
        return (List<EffectCategoryResponse>) it;
    }

    /**
     * Uses the same convert-once steps for the collection list: wrap on first access, store into
     * both sources, then return the stored list.
     */
    public List<Effect> getCollections() {
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        List it = kChannelResponse != null ? kChannelResponse.getCollection_list() : null;
        if (it == null) {
            it = super.getCollection_list();
        }
        if (it.isEmpty()) {
            it = new ArrayList<com.ss.ugc.effectplatform.model.Effect>();
        }
        // Wrap platform effects once and store the wrapped list back
        if (!it.isEmpty() && !(it.get(0) instanceof Effect)) {
            ArrayList<Effect> collection = new ArrayList<Effect>(CollectionsKt.collectionSizeOrDefault(it, 10));
            for (com.ss.ugc.effectplatform.model.Effect rawEffect : (List<com.ss.ugc.effectplatform.model.Effect>) it) {
                collection.add(new Effect(rawEffect));
            }
            if (kChannelResponse != null) {
                kChannelResponse.setCollection_list(collection);
            }
            super.setCollection_list(collection);
            return (List<Effect>) collection;
        }
        return (List<Effect>) it;
    }

    /**
     * Builds a new wrapper around the front effect on every call and stores nothing, so two calls
     * return distinct wrapper objects. The list getters, by contrast, keep their converted lists.
     */
    public Effect getFrontEffect() {
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        com.ss.ugc.effectplatform.model.Effect it = kChannelResponse != null ? kChannelResponse.getFront_effect() : null;
        if (it == null) {
            it = super.getFront_effect();
        }
        return new Effect(it);
    }

    public EffectChannelResponse getKChannelResponse() {
        return this.kChannelResponse;
    }

    /**
     * Wraps the delegate's panel model, or the inherited one, in a new manager EffectPanelModel on
     * each call; nothing is stored back.
     */
    public EffectPanelModel getPanelModel() {
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        com.ss.ugc.effectplatform.model.EffectPanelModel it = kChannelResponse != null ? kChannelResponse.getPanel_model() : null;
        if (it == null) {
            it = super.getPanel_model();
        }
        return new EffectPanelModel(it);
    }

    /**
     * Works like getFrontEffect, but for the rear effect: a fresh wrapper on every call.
     */
    public Effect getRearEffect() {
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        com.ss.ugc.effectplatform.model.Effect it = kChannelResponse != null ? kChannelResponse.getRear_effect() : null;
        if (it == null) {
            it = super.getRear_effect();
        }
        return new Effect(it);
    }

    /**
     * Strings need no conversion, so the prefix list is returned as found. It is null only if both
     * the delegate's value and the inherited value are null.
     */
    public List<String> getUrlPrefix() {
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        List<String> effects = kChannelResponse != null ? kChannelResponse.getUrl_prefix() : null;
        if (effects == null) {
            effects = super.getUrl_prefix();
        }
        return effects;
    }

    /**
     * Every setter follows one order: record the value in the public field, push it to the
     * delegate if one exists, then to the inherited state. This way, whichever source a getter
     * reads sees the new value.
     */
    public void setAllCategoryEffects(List<? extends Effect> list) {
        this.allCategoryEffects = list;
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        if (kChannelResponse != null) {
            kChannelResponse.setAll_category_effects(list);
        }
        super.setAll_category_effects(this.allCategoryEffects);
    }

    public void setCategoryResponseList(List<EffectCategoryResponse> list) {
        this.categoryResponseList = list;
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        if (kChannelResponse != null) {
            kChannelResponse.setCategory_responses(list);
        }
        super.setCategory_responses(this.categoryResponseList);
    }

    public void setCollections(List<? extends Effect> list) {
        this.collections = list;
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        if (kChannelResponse != null) {
            kChannelResponse.setCollection_list(list);
        }
        super.setCollection_list(this.collections);
    }

    /**
     * Stores the given wrapper in all three places; getFrontEffect will later read it back from
     * the delegate or the inherited state.
     */
    public void setFrontEffect(Effect effect) {
        this.frontEffect = effect;
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        if (kChannelResponse != null) {
            kChannelResponse.setFront_effect(this.frontEffect);
        }
        super.setFront_effect(this.frontEffect);
    }

    public void setPanelModel(EffectPanelModel effectPanelModel) {
        this.panelModel = effectPanelModel;
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        if (kChannelResponse != null) {
            kChannelResponse.setPanel_model(this.panelModel);
        }
        super.setPanel_model(this.panelModel);
    }

    public void setRearEffect(Effect effect) {
        this.rearEffect = effect;
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        if (kChannelResponse != null) {
            kChannelResponse.setRear_effect(this.rearEffect);
        }
        super.setRear_effect(this.rearEffect);
    }

    public void setUrlPrefix(List<String> list) {
        this.urlPrefix = list;
        EffectChannelResponse kChannelResponse = getKChannelResponse();
        if (kChannelResponse != null) {
            kChannelResponse.setUrl_prefix(this.urlPrefix);
        }
        super.setUrl_prefix(this.urlPrefix);
    }

    /**
     * Seeds the inherited state with nulls, empty lists and a placeholder platform panel model
     * that holds an empty UrlModel. The delegate may be null.
     */
    public EffectChannelResponseTemplate(EffectChannelResponse effectChannelResponse) {
        super(null, null, null, null, new ArrayList(), new ArrayList(),
                new com.ss.ugc.effectplatform.model.EffectPanelModel(null, null, new UrlModel(new ArrayList(), null),
                new ArrayList(), null, null), new ArrayList(), new ArrayList());
        this.kChannelResponse = effectChannelResponse;
        // The public mirror fields start as empty lists, and the panel model wrapper is built
        // around null.
        this.allCategoryEffects = new ArrayList<Effect>();
        this.categoryResponseList = new ArrayList<EffectCategoryResponse>();
        this.collections = new ArrayList<Effect>();
        this.panelModel = new EffectPanelModel(null);
        this.urlPrefix = new ArrayList<String>();
    }

    /**
     * Builds a standalone response with no delegate, so all getters and setters work on the
     * inherited state only.
     */
    public EffectChannelResponseTemplate() {
        this(null);
    }
}
