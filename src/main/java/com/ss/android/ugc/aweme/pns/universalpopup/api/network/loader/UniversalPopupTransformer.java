/*
 * Turns a popup dispatch response into PopupResult models. toPopupResult walks each entry: it maps
 * the style string, parses the extra JSON into a string map, and converts the primary, secondary
 * and tertiary data lists through toPopupData. toPopupData in turn builds section configs, element
 * items and links through toPopupLink. Extras are parsed by a Gson instance that uses
 * StringMapDeserializer, and any parse failure yields a null map instead of an exception. All
 * methods are static and share no state.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.api.network.loader;

import kotlin.collections.CollectionsKt;

import X.EmptyList;
import X.ErrorResult;
import X.MapCapacityUtils;
import X.CollectionUtils;
import X.MapTypeToken;
import X.StringMapTypeToken;
import X.PopupConfig;
import X.PopupDataSource;
import X.PopupData;
import X.PopupDispatchResponse;
import X.PopupElement;
import X.PopupElementItem;
import X.PopupEntry;
import X.PopupFallback;
import X.PopupFallbackRaw;
import X.PopupItem;
import X.PopupLink;
import X.PopupLinkSource;
import X.PopupLinkType;
import X.PopupMeta;
import X.PopupResult;
import X.PopupSection;
import X.PopupSectionConfig;
import X.PopupSizeConfig;
import X.PopupStyle;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UniversalPopupTransformer {
    /**
     * Picks the link type from the tags by fixed priority, not by tag order: sub_pop_up, then
     * upgrade, link_internal and link_external. Tags [link_external, upgrade] therefore give the
     * upgrade type's value. No matching tag, or a matched type whose value is null, gives an empty
     * string. The source and its tags list must be non-null, since both are read before any check.
     */
    public static PopupLink toPopupLink(PopupLinkSource popupLinkSource) {
        PopupLinkType popupLinkType;
        String id = popupLinkSource.id;
        List<String> list = popupLinkSource.tags;
        String str = "";
        if (list.contains("sub_pop_up")) {
            popupLinkType = PopupLinkType.LINK_TYPE_POP;
        } else if (list.contains("upgrade")) {
            popupLinkType = PopupLinkType.LINK_TYPE_UPGRADE;
        } else if (list.contains("link_internal")) {
            popupLinkType = PopupLinkType.LINK_TYPE_INTERNAL;
        } else if (list.contains("link_external")) {
            popupLinkType = PopupLinkType.LINK_TYPE_EXTERNAL;
        } else {
            popupLinkType = null;
        }
        if (popupLinkType != null) {
            str = popupLinkType.value;
        }
        if (str == null) {
            str = "";
        }
        // Fields with no source counterpart are passed as null; the url, position and flag values
        // are copied straight across.
        return new PopupLink(popupLinkSource.url, id, str, null, popupLinkSource.position, popupLinkSource.cacheable, null, popupLinkSource.closeable, popupLinkSource.dismissible, popupLinkSource.tags, null, popupLinkSource.enabled, popupLinkSource.loggable, 1096);
    }

    /**
     * Copies a data source into PopupData. The fallback is copied only when present, and the
     * top-level link is converted only when present. Every section is copied in the source map's
     * iteration order through a LinkedHashMap sized for its entry count. The sections map must be
     * non-null.
     */
    public static PopupData toPopupData(PopupDataSource popupDataSource) {
        String id = popupDataSource.id;
        String type = popupDataSource.type;
        PopupFallbackRaw popupFallbackRaw = popupDataSource.fallback;
        PopupFallback popupFallback = popupFallbackRaw != null
                ? new PopupFallback(popupFallbackRaw.type, popupFallbackRaw.title, popupFallbackRaw.content, popupFallbackRaw.buttonText, popupFallbackRaw.url, popupFallbackRaw.cancelText, popupFallbackRaw.image, popupFallbackRaw.timeout, popupFallbackRaw.retry, popupFallbackRaw.extra)
                : null;
        Map<String, PopupSection> map = popupDataSource.sections;
        Map linkedHashMap = new LinkedHashMap<>(MapCapacityUtils.mapCapacity(map.size()));
        for (Map.Entry<String, PopupSection> entry : map.entrySet()) {
            Object key = entry.getKey();
            PopupSection popupSection = entry.getValue();
            String title = popupSection.title;
            String subtitle = popupSection.subtitle;
            String buttonText = popupSection.buttonText;
            String cancelText = popupSection.cancelText;
            String imageUrl = popupSection.imageUrl;
            String iconUrl = popupSection.iconUrl;
            String style = popupSection.style;
            Iterable elements = popupSection.elements;
            Collection arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
            // Elements are converted in order. Each element's link goes through toPopupLink with
            // no null check, so every element must carry a link.
            for (PopupElement popupElement : (Iterable<PopupElement>) elements) {
                String key1 = popupElement.key;
                String label = popupElement.label;
                String kind = popupElement.kind;
                boolean selected = popupElement.selected;
                String icon = popupElement.icon;
                PopupLink elementLink = toPopupLink(popupElement.link);
                arrayList.add(new PopupElementItem(key1, label, kind, icon, selected, elementLink));
            }
            List elementItems = (List) arrayList;
            // The section link is also converted unconditionally, unlike the data-level link
            // below, which is skipped when null.
            PopupLink sectionLink = toPopupLink(popupSection.link);
            String sectionType = popupSection.sectionType;
            linkedHashMap.put(key, new PopupSectionConfig(title, subtitle, buttonText, cancelText, imageUrl, iconUrl, style, sectionType, elementItems, sectionLink));
        }
        PopupLinkSource popupLinkSource = popupDataSource.link;
        PopupLink popupLink = popupLinkSource != null ? toPopupLink(popupLinkSource) : null;
        return new PopupData(type, id, null, null, null, null, null, null, null, popupFallback, linkedHashMap, popupLink, 508);
    }

    public static PopupResult toPopupResult(PopupDispatchResponse popupDispatchResponse) {
        // A null entries list yields an empty list rather than null. The response message is
        // passed through unchanged.
        Iterable iterable = popupDispatchResponse.entries;
        List list;
        if (iterable != null) {
            Collection arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PopupEntry popupEntry : (Iterable<PopupEntry>) iterable) {
                PopupMeta popupMeta = popupEntry.meta;
                PopupConfig popupConfig = popupEntry.config;
                // Each entry needs non-null meta and config, because both are read directly.
                String id = popupMeta.id;
                String name = popupMeta.name;
                String version = popupMeta.version;
                boolean enabled = popupMeta.enabled;
                String style = popupConfig.style;
                PopupStyle popupStyle;
                // A String switch dereferences its value, so style must be non-null. Matching is
                // exact and case-sensitive: pop_wide maps to DIALOG_WIDE, while Bottom or any
                // unknown value leaves popupStyle null.
                switch (style) {
                    case "bottom":
                        popupStyle = PopupStyle.BOTTOM_SHEET;
                        break;
                    case "pop":
                        popupStyle = PopupStyle.DIALOG;
                        break;
                    case "fullscreen":
                        popupStyle = PopupStyle.FULLSCREEN;
                        break;
                    case "pop_wide":
                        popupStyle = PopupStyle.DIALOG_WIDE;
                        break;
                    case "webview":
                        popupStyle = PopupStyle.WEBVIEW;
                        break;
                    default:
                        popupStyle = null;
                        break;
                }
                // An unknown style, or a known one whose value is null, produces an empty style
                // name rather than null.
                String styleName = "";
                String str;
                if (!(popupStyle == null || (str = popupStyle.value) == null)) {
                    styleName = str;
                }
                PopupSizeConfig popupSizeConfig = new PopupSizeConfig(popupConfig.sizeUnit, popupConfig.sizeValue, 4);
                boolean showClose = popupConfig.showClose;
                boolean cancelable = popupConfig.cancelable;
                boolean fullScreen = popupConfig.fullScreen;
                boolean blocking = popupConfig.blocking;
                String extraJson = popupConfig.extraJson;
                Object obj;
                // Same parsing as parseStringMap: any failure while parsing is caught and becomes
                // a null map, so a bad extra never aborts the whole response.
                try {
                    Type type = new StringMapTypeToken().type;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(new MapTypeToken().type, new StringMapDeserializer());
                    obj = (Map) gsonBuilder.create().fromJson(extraJson, type);
                } catch (Throwable th) {
                    obj = new ErrorResult(th);
                }
                if (obj instanceof ErrorResult) {
                    obj = null;
                }
                Map map = (Map) obj;
                Iterable primaryData = popupConfig.primaryData;
                List primaryList;
                // Each of the three data lists is converted independently. A null source list
                // stays null in the item instead of becoming empty.
                if (primaryData != null) {
                    Collection primaryItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryData, 10));
                    for (PopupDataSource popupData : (Iterable<PopupDataSource>) primaryData) {
                        primaryItems.add(toPopupData(popupData));
                    }
                    primaryList = (List) primaryItems;
                } else {
                    primaryList = null;
                }
                Iterable secondaryData = popupConfig.secondaryData;
                List secondaryList;
                if (secondaryData != null) {
                    Collection secondaryItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryData, 10));
                    for (PopupDataSource popupData : (Iterable<PopupDataSource>) secondaryData) {
                        secondaryItems.add(toPopupData(popupData));
                    }
                    secondaryList = (List) secondaryItems;
                } else {
                    secondaryList = null;
                }
                Iterable tertiaryData = popupConfig.tertiaryData;
                List tertiaryList = null;
                if (tertiaryData != null) {
                    Collection tertiaryItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryData, 10));
                    for (PopupDataSource popupData : (Iterable<PopupDataSource>) tertiaryData) {
                        tertiaryItems.add(toPopupData(popupData));
                    }
                    tertiaryList = (List) tertiaryItems;
                }
                // Booleans are boxed for the item. The parsed map, which may be null, is passed
                // along with the size config.
                PopupItem popupItem = new PopupItem(true, id, version, name, styleName, null, null, primaryList, secondaryList, tertiaryList, null, null, null, null, null, Boolean.valueOf(enabled), null, map, Boolean.valueOf(showClose), Boolean.valueOf(cancelable), Boolean.valueOf(fullScreen), Boolean.valueOf(blocking), popupSizeConfig, 97376);
                arrayList.add(popupItem);
            }
            list = (List) arrayList;
        } else {
            list = EmptyList.INSTANCE;
        }
        String message = popupDispatchResponse.message;
        return new PopupResult(list, message);
    }

    /**
     * Parses a JSON object string into a map whose values are all strings. Any Throwable during
     * parsing is caught and reported as null, so callers must handle a null result.
     */
    public static Map<String, String> parseStringMap(String str) {
        Object obj;
        try {
            Type type = new StringMapTypeToken().type;
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(new MapTypeToken().type, new StringMapDeserializer());
            obj = (Map) gsonBuilder.create().fromJson(str, type);
        } catch (Throwable th) {
            obj = new ErrorResult(th);
        }
        return (Map) (obj instanceof ErrorResult ? null : obj);
    }

    // Flattens a JSON object into string values; nested objects and arrays stay as raw JSON text
    public static final class StringMapDeserializer implements JsonDeserializer {
        /**
         * Requires an object root; getAsJsonObject throws otherwise, and the callers catch that.
         * For {"a":1,"b":"x","c":null,"d":{"e":2}} the map holds a as "1", b as "x", c as the text
         * null and d as {"e":2}, with keys kept in source order.
         */
        @Override
        public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject jsonObject = json.getAsJsonObject();
            Map map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                Object key = entry.getKey();
                JsonElement value = entry.getValue();
                String str;
                if (!(value instanceof JsonObject) && !(value instanceof JsonArray)) {
                    if (value instanceof JsonPrimitive) {
                        // Primitives give their plain text, so string values lose their
                        // surrounding quotes.
                        str = value.getAsString();
                    } else if (value instanceof JsonNull) {
                        // A JSON null becomes the literal text null, not a Java null, so every
                        // value in the map is non-null.
                        str = "null";
                    } else {
                        str = value.toString();
                    }
                } else {
                    str = value.toString();
                }
                map.put(key, str);
            }
            return map;
        }
    }
}
