/*
 * Adapts a platform SearchEffectModel so its effect lists are exposed as SDK Effect objects,
 * optionally over a wrapped platform model. All three list getters share one scheme: read the
 * wrapped model's list, fall back to the inherited list when nothing is wrapped or the value is
 * null, and return a fresh empty list for null or empty input. A list whose first element is
 * already an SDK Effect comes back unchanged; any other list is converted element by element and
 * written back to both the wrapped model and the inherited state. Setters write the public field,
 * the wrapped model if any, and the inherited state.
 */
package com.ss.android.ugc.effectmanager.effect.model.template;

import kotlin.collections.CollectionsKt;


import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.ugc.effectplatform.model.net.SearchEffectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an optional platform search effect model. Getters read the wrapped model first
 * and convert platform effects to SDK effects.
 */
public class SearchEffectModelTemplate extends SearchEffectModel {
    /**
     * Null when built with the no-arg constructor; transient keeps it out of Java serialization.
     */
    public final transient SearchEffectModel kSearchEffectModel;
    public List<? extends Effect> effectList;
    public List<? extends Effect> collectionList;
    public List<? extends Effect> bindEffects;

    public SearchEffectModelTemplate() {
        this(null);
    }

    public SearchEffectModelTemplate(SearchEffectModel kSearchEffectModel) {
        // The inherited state starts as false, 0 and nulls, which is why the list getters check
        // for null before using the fallback.
        super(false, 0, null, null, null, null, null, null);
        this.kSearchEffectModel = kSearchEffectModel;
        effectList = new ArrayList<>();
        collectionList = new ArrayList<>();
        bindEffects = new ArrayList<>();
    }

    public List<Effect> getBindEffects() {
        SearchEffectModel kSearchEffectModel = getKSearchEffectModel();
        List kList = null;
        if (kSearchEffectModel != null) {
            kList = kSearchEffectModel.getBind_effects();
        }
        if (kList == null) {
            kList = super.getBind_effects();
        }

        // Null or empty input yields a new empty list that is not stored, so edits to it are lost.
        if (kList == null || kList.isEmpty()) {
            return new ArrayList<>();
        }
        // Only the first element decides: a list beginning with an SDK Effect is returned as the
        // same stored instance.
        if (kList.get(0) instanceof Effect) {
            return (List<Effect>) kList;
        }
        // For example, two platform effects give a two-slot list of new Effect wrappers; after the
        // write-back, a second call returns this same list from the instanceof check.
        List<Effect> effectList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kList, 10));
        for (com.ss.ugc.effectplatform.model.Effect effect : (List<com.ss.ugc.effectplatform.model.Effect>) kList) {
            effectList.add(new Effect(effect));
        }
        // Writing back to both places lets either read path skip conversion next time.
        if (kSearchEffectModel != null) {
            kSearchEffectModel.setBind_effects(effectList);
        }
        super.setBind_effects(effectList);
        return effectList;
    }

    /**
     * Same scheme as getBindEffects, applied to the collection list.
     */
    public List<Effect> getCollectionList() {
        SearchEffectModel kSearchEffectModel = getKSearchEffectModel();
        List kList = null;
        if (kSearchEffectModel != null) {
            kList = kSearchEffectModel.getCollection();
        }
        if (kList == null) {
            kList = super.getCollection();
        }

        if (kList == null || kList.isEmpty()) {
            return new ArrayList<>();
        }
        if (kList.get(0) instanceof Effect) {
            return (List<Effect>) kList;
        }
        List<Effect> effectList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kList, 10));
        for (com.ss.ugc.effectplatform.model.Effect effect : (List<com.ss.ugc.effectplatform.model.Effect>) kList) {
            effectList.add(new Effect(effect));
        }

        if (kSearchEffectModel != null) {
            kSearchEffectModel.setCollection(effectList);
        }
        super.setCollection(effectList);
        return effectList;
    }

    /**
     * Same scheme as getBindEffects, applied to the main effect list.
     */
    public List<Effect> getEffectList() {
        SearchEffectModel kSearchEffectModel = getKSearchEffectModel();
        List kList = null;
        if (kSearchEffectModel != null) {
            kList = kSearchEffectModel.getEffects();
        }
        if (kList == null) {
            kList = super.getEffects();
        }

        if (kList == null || kList.isEmpty()) {
            return new ArrayList<>();
        }
        if (kList.get(0) instanceof Effect) {
            return (List<Effect>) kList;
        }
        List<Effect> effectList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kList, 10));
        for (com.ss.ugc.effectplatform.model.Effect effect : (List<com.ss.ugc.effectplatform.model.Effect>) kList) {
            effectList.add(new Effect(effect));
        }

        if (kSearchEffectModel != null) {
            kSearchEffectModel.setEffects(effectList);
        }
        super.setEffects(effectList);
        return effectList;
    }

    public SearchEffectModel getKSearchEffectModel() {
        return kSearchEffectModel;
    }

    /**
     * Writes the new list to the field, the wrapped model and the inherited state, so
     * getBindEffects finds it on either path and, if it starts with an SDK Effect, returns it
     * unchanged.
     */
    public void setBindEffects(List<? extends Effect> bindEffects) {
        this.bindEffects = bindEffects;
        SearchEffectModel kSearchEffectModel = getKSearchEffectModel();
        if (kSearchEffectModel != null) {
            kSearchEffectModel.setBind_effects(bindEffects);
        }
        super.setBind_effects(bindEffects);
    }

    public void setCollectionList(List<? extends Effect> collectionList) {
        this.collectionList = collectionList;
        SearchEffectModel kSearchEffectModel = getKSearchEffectModel();
        if (kSearchEffectModel != null) {
            kSearchEffectModel.setCollection(collectionList);
        }
        super.setCollection(collectionList);
    }

    /**
     * Passing SDK effects here means getEffectList later returns this list as is instead of
     * converting.
     */
    public void setEffectList(List<? extends Effect> effectList) {
        this.effectList = effectList;
        SearchEffectModel kSearchEffectModel = getKSearchEffectModel();
        if (kSearchEffectModel != null) {
            kSearchEffectModel.setEffects(effectList);
        }
        super.setEffects(effectList);
    }
}
