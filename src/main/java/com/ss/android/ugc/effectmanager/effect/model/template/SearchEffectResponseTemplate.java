/*
 * Adapts a platform SearchEffectResponse so search results read as SDK Effect objects, optionally
 * over a wrapped response. getBindEffects converts once: it reads the wrapped list, then the
 * inherited one, returns it unchanged if it already starts with an SDK Effect, and otherwise
 * converts it and stores the result in both places. getCollection and getEffects instead build a
 * new converted list on every call, with no first-element check and no write-back. getHasMore
 * takes the wrapped flag whenever a wrapped response exists, and the setters push values to the
 * wrapped response and to the inherited state.
 */
package com.ss.android.ugc.effectmanager.effect.model.template;

import kotlin.collections.CollectionsKt;


import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.ugc.effectplatform.model.net.SearchEffectResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an optional platform search effect response. Getters read the wrapped response first
 * and convert platform effects to SDK effects.
 */
public class SearchEffectResponseTemplate extends SearchEffectResponse {
    public boolean hasMore;
    /**
     * Null when built with the no-arg constructor, so every getter then reads only the inherited
     * state.
     */
    public final transient SearchEffectResponse kSearchEffect;
    public List<? extends Effect> bindEffects;

    public SearchEffectResponseTemplate() {
        this(null);
    }
    public SearchEffectResponseTemplate(SearchEffectResponse kSearchEffect) {
        // Seeds the inherited state with three empty lists plus false, zeros and null.
        super(false, 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, null);
        this.kSearchEffect = kSearchEffect;
        bindEffects = new ArrayList<>();
    }

    public List<Effect> getBindEffects() {
        List kEffectList = null;
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();

        if (kSearchEffectResponse != null) {
            kEffectList = kSearchEffectResponse.getBind_effects();
        }
        if (kEffectList == null) {
            kEffectList = super.getBind_effects();
        }

        // Only emptiness is checked here, so the list reaching this point must be non-null; an
        // empty list yields a new, unstored empty list.
        if (kEffectList.isEmpty()) {
            return new ArrayList<>();
        }
        // A list starting with an SDK Effect is assumed converted and returned as the stored
        // instance.
        if (kEffectList.get(0) instanceof Effect) {
            return (List<Effect>) kEffectList;
        }
        List<Effect> effectList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kEffectList, 10));
        for (com.ss.ugc.effectplatform.model.Effect effect : (List<com.ss.ugc.effectplatform.model.Effect>) kEffectList) {
            effectList.add(new Effect(effect));
        }
        // Write-back to both places means the next call returns at the instanceof check above.
        if (kSearchEffectResponse != null) {
            kSearchEffectResponse.setBind_effects(effectList);
        }
        super.setBind_effects(effectList);

        return effectList;
    }

    public List<Effect> getCollection() {
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();
        List list;
        if (kSearchEffectResponse == null) list = null;
        else list = kSearchEffectResponse.getCollection_list();

        if (list == null) {
            // Reads the inherited collection list directly, since this class does not override
            // getCollection_list.
            list = getCollection_list();
        }
        // Rebuilt on every call and never stored, so each call returns a new list of new Effect
        // wrappers and edits to it do not reach the response.
        List<Effect> effectList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (com.ss.ugc.effectplatform.model.Effect effect : (List<com.ss.ugc.effectplatform.model.Effect>) list) {
            effectList.add(new Effect(effect));
        }
        return effectList;
    }

    public List<Effect> getEffects() {
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();
        List list;
        if (kSearchEffectResponse == null) list = null;
        else list = kSearchEffectResponse.getEffect_list();

        if (list == null) {
            list = getEffect_list();
        }
        // Same per-call conversion as getCollection: for example three stored effects produce
        // three new wrappers each time this runs.
        List<Effect> effectList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (com.ss.ugc.effectplatform.model.Effect effect : (List<com.ss.ugc.effectplatform.model.Effect>) list) {
            effectList.add(new Effect(effect));
        }
        return effectList;
    }

    public boolean getHasMore() {
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();
        // Unlike the list getters, a wrapped response always decides here, whether its flag is
        // true or false.
        if (kSearchEffectResponse != null) {
            return kSearchEffectResponse.getHas_more();
        }
        return super.getHas_more();
    }

    public SearchEffectResponse getKSearchEffect() {
        return kSearchEffect;
    }

    public void setBindEffects(List<? extends Effect> bindEffects) {
        this.bindEffects = bindEffects;
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();
        if (kSearchEffectResponse != null) {
            kSearchEffectResponse.setBind_effects(bindEffects);
        }
        super.setBind_effects(bindEffects);
    }

    /**
     * Updates no public field, only the wrapped and inherited lists that getCollection reads.
     */
    public void setCollection(List<? extends Effect> effectList) {
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();
        if (kSearchEffectResponse != null) {
            kSearchEffectResponse.setCollection_list(effectList);
        }
        setCollection_list(effectList);
    }

    /**
     * Updates no public field, only the wrapped and inherited lists that getEffects reads.
     */
    public void setEffects(List<? extends Effect> effectList) {
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();
        if (kSearchEffectResponse != null) {
            kSearchEffectResponse.setEffect_list(effectList);
        }
        setEffect_list(effectList);
    }

    /**
     * Keeps the field, the wrapped flag and the inherited flag equal, so getHasMore returns
     * hasMore on either path.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        SearchEffectResponse kSearchEffectResponse = getKSearchEffect();
        if (kSearchEffectResponse != null) {
            kSearchEffectResponse.setHas_more(hasMore);
        }
        super.setHas_more(hasMore);
    }
}
