/*
 * Adapts the effect platform's effect list response to the manager's Effect wrapper, optionally
 * delegating to another platform response. Getters prefer the delegate's value and fall back to
 * the inherited one when the delegate is absent or returns null. The three effect-list getters
 * wrap platform effects on first access and store the wrapped list back into both sources, so
 * later calls return it directly. Setters push each new value to the delegate, if any, and then to
 * the inherited state.
 */
package com.ss.android.ugc.effectmanager.effect.model.template;

import kotlin.collections.CollectionsKt;


import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.ugc.effectplatform.model.net.EffectListResponse;

import java.util.ArrayList;
import java.util.List;

public class EffectListResponseTemplate extends EffectListResponse {
    /**
     * Optional source response that is read before the inherited state; it is null when the object
     * is made with the no-arg constructor. It is transient, so Java serialization omits it.
     */
    public final transient EffectListResponse kEffectList;
    public List<? extends Effect> bindEffects;
    public List<String> urlPrefix;

    /**
     * Returns the bound effects as wrappers. For example, with no delegate and an inherited list
     * of two platform effects, a two-element list of wrappers is built, set on the inherited state
     * and returned. The next call finds a wrapper at index 0 and returns the stored list. An empty
     * source yields a fresh empty list that is not stored.
     */
    public List<Effect> getBindEffects() {
        EffectListResponse kEffectList = getKEffectList();
        List it = kEffectList != null ? kEffectList.getBind_effects() : null;
        if (it == null) {
            it = super.getBind_effects();
        }
        if (it.isEmpty()) {
            it = new ArrayList<com.ss.ugc.effectplatform.model.Effect>();
        }
        // Wrap platform effects once and store the wrapped list back
        if (!it.isEmpty() && !(it.get(0) instanceof Effect)) {
            ArrayList<Effect> bindEffects = new ArrayList<Effect>(CollectionsKt.collectionSizeOrDefault(it, 10));
            for (com.ss.ugc.effectplatform.model.Effect rawBindEffect : (List<com.ss.ugc.effectplatform.model.Effect>) it) {
                bindEffects.add(new Effect(rawBindEffect));
            }
            if (kEffectList != null) {
                kEffectList.setBind_effects(bindEffects);
            }
            super.setBind_effects(bindEffects);
            return (List<Effect>) bindEffects;
        }
        return (List<Effect>) it;
    }

    /**
     * Uses the same convert-once steps for the collection list. The fallback calls
     * getCollection_list without super, so a subclass override of that method would be used.
     */
    public List<Effect> getCollection() {
        EffectListResponse kEffectList = getKEffectList();
        List list = kEffectList != null ? kEffectList.getCollection_list() : null;
        if (list == null) {
            list = getCollection_list();
        }
        if (list.isEmpty()) {
            list = new ArrayList<com.ss.ugc.effectplatform.model.Effect>();
        }
        // Wrap platform effects once and store the wrapped list back
        if (!list.isEmpty() && !(list.get(0) instanceof Effect)) {
            ArrayList<Effect> rawEffectList = new ArrayList<Effect>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (com.ss.ugc.effectplatform.model.Effect it : (List<com.ss.ugc.effectplatform.model.Effect>) list) {
                rawEffectList.add(new Effect(it));
            }
            if (kEffectList != null) {
                kEffectList.setCollection_list(rawEffectList);
            }
            setCollection_list(rawEffectList);
            return (List<Effect>) rawEffectList;
        }
        return (List<Effect>) list;
    }

    /**
     * Returns the main effect list, converting it once in the same way as getBindEffects. Its
     * fallback also goes through the overridable getEffect_list.
     */
    public List<Effect> getData() {
        EffectListResponse kEffectList = getKEffectList();
        List it = kEffectList != null ? kEffectList.getEffect_list() : null;
        if (it == null) {
            it = getEffect_list();
        }
        if (it.isEmpty()) {
            it = new ArrayList<com.ss.ugc.effectplatform.model.Effect>();
        }
        // Wrap platform effects once and store the wrapped list back
        if (!it.isEmpty() && !(it.get(0) instanceof Effect)) {
            ArrayList<Effect> effectList = new ArrayList<Effect>(CollectionsKt.collectionSizeOrDefault(it, 10));
            for (com.ss.ugc.effectplatform.model.Effect rawEffect : (List<com.ss.ugc.effectplatform.model.Effect>) it) {
                effectList.add(new Effect(rawEffect));
            }
            if (kEffectList != null) {
                kEffectList.setEffect_list(effectList);
            }
            setEffect_list(effectList);
            return (List<Effect>) effectList;
        }
        return (List<Effect>) it;
    }

    public EffectListResponse getKEffectList() {
        return this.kEffectList;
    }

    /**
     * Returned without conversion; it is null only when both the delegate's value and the
     * inherited value are null.
     */
    public List<String> getUrlPrefix() {
        EffectListResponse kEffectList = getKEffectList();
        List<String> urlList = kEffectList != null ? kEffectList.getUrl_prefix() : null;
        if (urlList == null) {
            urlList = super.getUrl_prefix();
        }
        return urlList;
    }

    /**
     * Records the list in bindEffects, then passes it to the delegate if present and to the
     * inherited state.
     */
    public void setBindEffects(List<? extends Effect> list) {
        this.bindEffects = list;
        EffectListResponse kEffectList = getKEffectList();
        if (kEffectList != null) {
            kEffectList.setBind_effects(this.bindEffects);
        }
        super.setBind_effects(this.bindEffects);
    }

    /**
     * Unlike setBindEffects, this keeps no field copy. The list goes only to the delegate, if any,
     * and to the inherited collection list that getCollection reads.
     */
    public void setCollection(List<? extends Effect> list) {
        EffectListResponse kEffectList = getKEffectList();
        if (kEffectList != null) {
            kEffectList.setCollection_list(list);
        }
        setCollection_list(list);
    }

    public void setData(List<? extends Effect> list) {
        EffectListResponse kEffectList = getKEffectList();
        if (kEffectList != null) {
            kEffectList.setEffect_list(list);
        }
        setEffect_list(list);
    }

    public void setUrlPrefix(List<String> list) {
        this.urlPrefix = list;
        EffectListResponse kEffectList = getKEffectList();
        if (kEffectList != null) {
            kEffectList.setUrl_prefix(this.urlPrefix);
        }
        super.setUrl_prefix(this.urlPrefix);
    }

    /**
     * Seeds the inherited state with empty lists, a zero and a null; the delegate may be null.
     */
    public EffectListResponseTemplate(EffectListResponse effectListResponse) {
        super(new ArrayList(), new ArrayList(), new ArrayList(), 0, null, new ArrayList());
        this.kEffectList = effectListResponse;
        this.bindEffects = new ArrayList<Effect>();
        this.urlPrefix = new ArrayList<String>();
    }

    public EffectListResponseTemplate() {
        this(null);
    }
}
