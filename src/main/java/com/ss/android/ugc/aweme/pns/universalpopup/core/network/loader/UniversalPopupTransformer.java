/*
 * Converts a network popup dispatch response into the app's popup model. convertResponse walks
 * each popup response and maps its style string to a PopupStyle name. It sends its top-pinned,
 * main and bottom-pinned block lists through convertBlock, and parses its extra JSON with a Gson
 * set up with StringMapDeserializer. convertBlock copies the layout format and converts each
 * element with convertElement, which converts body links and actions through convertAction. The
 * methods are static and share no state, so they can be called in any order.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.network.loader;

import app.layout.EmptyList;
import common.ExtraMapTypeToken;
import app.layout.FailureResult;
import common.LinkType;
import common.ListUtils;
import common.MapUtils;
import common.PopupStyle;
import common.StringMapTypeToken;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopup;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupAction;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlock;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlockElement;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlockFormat;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBodyLinkList;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupResponse;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupAction;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupBlock;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupBlockFormat;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupBodyLink;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupDispatchResponse;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupElement;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupMeta;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupResponse;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupUIModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UniversalPopupTransformer {
    /**
     * Shared instance; no method reads instance state, since every converter is static.
     */
    public static final UniversalPopupTransformer INSTANCE = new UniversalPopupTransformer();

    // The first matching action type decides the link type; unknown types give an empty one
    public static UniversalPopupAction convertAction(NetworkUniversalPopupAction networkUniversalPopupAction) {
        LinkType linkType;
        String link = networkUniversalPopupAction.link;
        String linkTypeName = "";
        // Matching uses contains, so a value such as "open_link_internal" also selects the
        // internal type. Because sub_pop_up is tested first, a type holding both "sub_pop_up" and
        // "upgrade" becomes a popup link.
        if (networkUniversalPopupAction.actionType.contains("sub_pop_up")) {
            linkType = LinkType.LINK_TYPE_POP;
        } else if (networkUniversalPopupAction.actionType.contains("upgrade")) {
            linkType = LinkType.LINK_TYPE_UPGRADE;
        } else if (networkUniversalPopupAction.actionType.contains("link_internal")) {
            linkType = LinkType.LINK_TYPE_INTERNAL;
        } else {
            linkType = networkUniversalPopupAction.actionType.contains("link_external") ? LinkType.LINK_TYPE_EXTERNAL : null;
        }
        // linkTypeName stays the empty string both when nothing matched and when the matched
        // LinkType has a null value, so this argument is never null.
        if (linkType != null) {
            String value = linkType.value;
            if (value != null) {
                linkTypeName = value;
            }
        }
        // The raw actionType is passed through unchanged next to the derived name. The id,
        // operation, dismiss, dismissAll, callback, isHighlighted and defaultOn fields are copied
        // as they are.
        return new UniversalPopupAction(networkUniversalPopupAction.actionId, link, linkTypeName, null, networkUniversalPopupAction.operation, networkUniversalPopupAction.dismiss, null, networkUniversalPopupAction.dismissAll, networkUniversalPopupAction.callback, networkUniversalPopupAction.actionType, null, networkUniversalPopupAction.isHighlighted, networkUniversalPopupAction.defaultOn, 1096, null);
    }

    public static final UniversalPopupBlock convertBlock(NetworkUniversalPopupBlock networkUniversalPopupBlock) {
        String id = networkUniversalPopupBlock.id;
        String type = networkUniversalPopupBlock.type;
        NetworkUniversalPopupBlockFormat networkUniversalPopupBlockFormat = networkUniversalPopupBlock.format;
        // A missing format gives a null block format. Otherwise the four margins, the four
        // paddings, the corner radius and the corner position are copied in that order.
        UniversalPopupBlockFormat universalPopupBlockFormat = networkUniversalPopupBlockFormat != null ? new UniversalPopupBlockFormat(networkUniversalPopupBlockFormat.marginLeft, networkUniversalPopupBlockFormat.marginRight, networkUniversalPopupBlockFormat.marginTop, networkUniversalPopupBlockFormat.marginBottom, networkUniversalPopupBlockFormat.paddingLeft, networkUniversalPopupBlockFormat.paddingRight, networkUniversalPopupBlockFormat.paddingTop, networkUniversalPopupBlockFormat.paddingBottom, networkUniversalPopupBlockFormat.cornerRadius, networkUniversalPopupBlockFormat.cornerPosition) : null;
        Map<String, NetworkUniversalPopupElement> map = networkUniversalPopupBlock.elements;
        // elements must be non-null because its size is read directly. The LinkedHashMap keeps
        // element keys in the source map's iteration order, and each value is converted by
        // convertElement.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapUtils.mapCapacity(map.size()));
        for (Map.Entry<String, NetworkUniversalPopupElement> entry : map.entrySet()) {
            linkedHashMap.put(entry.getKey(), convertElement(entry.getValue()));
        }
        NetworkUniversalPopupAction networkUniversalPopupAction = networkUniversalPopupBlock.action;
        // The constructor takes type before id. The block action is optional: a null network
        // action leaves it null instead of reaching convertAction.
        return new UniversalPopupBlock(type, id, null, null, null, false, null, null, null, universalPopupBlockFormat, linkedHashMap, networkUniversalPopupAction != null ? convertAction(networkUniversalPopupAction) : null);
    }

    private static final UniversalPopupBlockElement convertElement(NetworkUniversalPopupElement networkUniversalPopupElement) {
        String subtype = networkUniversalPopupElement.subtype;
        String text = networkUniversalPopupElement.text;
        String font = networkUniversalPopupElement.font;
        String iconUrl = networkUniversalPopupElement.iconUrl;
        String iconUrlDark = networkUniversalPopupElement.iconUrlDark;
        String iconStyle = networkUniversalPopupElement.iconStyle;
        String align = networkUniversalPopupElement.align;
        String groupId = networkUniversalPopupElement.groupId;
        List<NetworkUniversalPopupBodyLink> list = networkUniversalPopupElement.bodyLinks;
        // bodyLinks is iterated without a null check, so it must be present, even if empty. Its
        // size, with 10 as the default argument, seeds the list capacity.
        ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(list, 10));
        for (NetworkUniversalPopupBodyLink networkUniversalPopupBodyLink : list) {
            String linkText = networkUniversalPopupBodyLink.text;
            String linkFont = networkUniversalPopupBodyLink.font;
            String color = networkUniversalPopupBodyLink.color;
            boolean hasChevron = networkUniversalPopupBodyLink.hasChevron;
            String icon = networkUniversalPopupBodyLink.icon;
            NetworkUniversalPopupAction networkUniversalPopupAction = networkUniversalPopupBodyLink.action;
            // convertAction reads the action's fields directly, so every body link must carry an
            // action.
            UniversalPopupAction universalPopupAction = convertAction(networkUniversalPopupAction);
            arrayList.add(new UniversalPopupBodyLinkList(linkText, linkFont, color, icon, hasChevron, universalPopupAction));
        }
        // The element's own action is also converted with no null check, so each element needs
        // one. Body links keep their source order.
        return new UniversalPopupBlockElement(subtype, text, font, iconUrl, iconUrlDark, iconStyle, align, groupId, arrayList, convertAction(networkUniversalPopupElement.action));
    }

    public static final UniversalPopupResponse convertResponse(NetworkUniversalPopupDispatchResponse networkUniversalPopupDispatchResponse) {
        List<NetworkUniversalPopupResponse> list = networkUniversalPopupDispatchResponse.popupResponses;
        List popups;
        // A null popup list gives EmptyList. Otherwise one UniversalPopup is built per entry, in
        // order.
        if (list != null) {
            ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(list, 10));
            popups = arrayList;
            for (NetworkUniversalPopupResponse networkUniversalPopupResponse : list) {
                NetworkUniversalPopupMeta networkUniversalPopupMeta = networkUniversalPopupResponse.popupMeta;
                NetworkUniversalPopupUIModel networkUniversalPopupUIModel = networkUniversalPopupResponse.popupUiModel;
                // popupMeta and popupUiModel are dereferenced directly and must both be present.
                String business = networkUniversalPopupMeta.business;
                String version = networkUniversalPopupMeta.version;
                String popupId = networkUniversalPopupMeta.popup_id;
                boolean isSubPopup = networkUniversalPopupMeta.isSubPopup;
                PopupStyle popupStyle = null;
                // A switch on a String throws NullPointerException when style is null. An unlisted
                // style such as "banner" leaves popupStyle null, so styleName stays empty.
                // "pop_wide" gives DIALOG_WIDE and then its value.
                switch (networkUniversalPopupUIModel.style) {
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
                }
                String styleName = "";
                if (popupStyle != null) {
                    String value = popupStyle.value;
                    if (value != null) {
                        styleName = value;
                    }
                }
                List<NetworkUniversalPopupBlock> topPinnedBlocks = networkUniversalPopupUIModel.topPinnedBlocks;
                // Unlike the top-level popup list, a missing block list stays null rather than
                // becoming empty. The main and bottom-pinned lists below behave the same way.
                ArrayList topPinnedList = topPinnedBlocks != null ? new ArrayList(ListUtils.collectionSizeOrDefault(topPinnedBlocks, 10)) : null;
                if (topPinnedList != null) {
                    for (NetworkUniversalPopupBlock networkUniversalPopupBlock : topPinnedBlocks) {
                        topPinnedList.add(convertBlock(networkUniversalPopupBlock));
                    }
                }
                List<NetworkUniversalPopupBlock> blocks = networkUniversalPopupUIModel.blocks;
                ArrayList blockList = blocks != null ? new ArrayList(ListUtils.collectionSizeOrDefault(blocks, 10)) : null;
                if (blockList != null) {
                    for (NetworkUniversalPopupBlock networkUniversalPopupBlock2 : blocks) {
                        blockList.add(convertBlock(networkUniversalPopupBlock2));
                    }
                }
                List<NetworkUniversalPopupBlock> bottomPinnedBlocks = networkUniversalPopupUIModel.bottomPinnedBlocks;
                ArrayList bottomPinnedList = bottomPinnedBlocks != null ? new ArrayList(ListUtils.collectionSizeOrDefault(bottomPinnedBlocks, 10)) : null;
                if (bottomPinnedList != null) {
                    for (NetworkUniversalPopupBlock networkUniversalPopupBlock3 : bottomPinnedBlocks) {
                        bottomPinnedList.add(convertBlock(networkUniversalPopupBlock3));
                    }
                }
                // Extra JSON that cannot be parsed leaves the map null
                Object extraMap;
                try {
                    Type extraType = new ExtraMapTypeToken().type;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Type stringMapType = new StringMapTypeToken().type;
                    // A fresh builder is given StringMapDeserializer with the string-map type
                    // through LB before create. A new Gson is built for every popup.
                    gsonBuilder.LB(new StringMapDeserializer(), stringMapType);
                    extraMap = (Map) gsonBuilder.create().fromJson(networkUniversalPopupUIModel.extra, extraType);
                } catch (Throwable th) {
                    // Any Throwable, not only a parse error, is wrapped in FailureResult, so
                    // success and failure share one variable until the check below turns failure
                    // into null.
                    extraMap = new FailureResult(th);
                }
                if (extraMap instanceof FailureResult) {
                    extraMap = null;
                }
                // webviewUrl and webviewUxOption are copied whatever style was chosen.
                StyleExtra styleExtra = new StyleExtra(networkUniversalPopupUIModel.webviewUrl, networkUniversalPopupUIModel.webviewUxOption, null);
                // The sub-popup flag and the four close, back and outside-dismiss booleans are
                // boxed. Blocks go in top-pinned, main, bottom-pinned order.
                arrayList.add(new UniversalPopup(true, business, popupId, version, styleName, null, null, topPinnedList, blockList, bottomPinnedList, null, null, null, null, null, Boolean.valueOf(isSubPopup), null, (Map) extraMap, Boolean.valueOf(networkUniversalPopupUIModel.upperRightClose), Boolean.valueOf(networkUniversalPopupUIModel.swipeDownClose), Boolean.valueOf(networkUniversalPopupUIModel.upperLeftBack), Boolean.valueOf(networkUniversalPopupUIModel.dismissClickOutside), styleExtra, 97376, null));
            }
        } else {
            popups = EmptyList.INSTANCE;
        }
        // mscConfig passes through from the dispatch response without conversion.
        return new UniversalPopupResponse(popups, networkUniversalPopupDispatchResponse.mscConfig);
    }

    /**
     * Turns a JSON object into an insertion-ordered map from each key to a string.
     */
    public static final class StringMapDeserializer implements JsonDeserializer {
        // Every value becomes a string; nested objects and arrays keep their JSON text
        @Override
        public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            // getAsJsonObject throws if the element is not a JSON object, so a top-level array or
            // primitive fails instead of producing a map.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            LinkedHashMap map = new LinkedHashMap();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                JsonElement value = entry.getValue();
                // For primitives, getAsString drops string quotes: {"a":"x","n":3,"o":{"k":1}}
                // becomes a→x, n→3, o→{"k":1}. JSON null becomes the text "null", not a Java null.
                map.put(entry.getKey(),
                        value instanceof JsonObject ? value.toString()
                        : value instanceof JsonArray ? value.toString()
                        : value instanceof JsonPrimitive ? value.getAsString()
                        : value instanceof JsonNull ? "null" : value.toString());
            }
            return map;
        }
    }
}
