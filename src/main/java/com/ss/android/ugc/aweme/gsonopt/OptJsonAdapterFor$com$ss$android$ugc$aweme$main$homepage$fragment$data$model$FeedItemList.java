/*
 * Fills a FeedItemList from JSON, one key per readField call, after newInstance has built the
 * empty target. Each recognised key picks an adapter from the shared provider: by class for
 * scalars and nested models, or by a token object for lists and maps. The result goes into a field
 * whose name may differ from the key. Integer, Long and Boolean values are written only when
 * non-null, while strings, maps, lists and models are assigned even when null. Two pairs of keys
 * write the same field, so the later key in the input wins.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.AwemeListTypeToken;
import core.DataListType;
import core.DnsResultType;
import app.core.GsonAdapterProvider;
import core.InvalidItemIdListType;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import core.StringMapType;

import com.ss.android.ugc.aweme.feed.model.Extra;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.FeedItemList;

import java.util.List;
import java.util.Map;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$main$homepage$fragment$data$model$FeedItemList extends BaseAdapter {

    public OptJsonAdapterFor$com$ss$android$ugc$aweme$main$homepage$fragment$data$model$FeedItemList(GsonAdapterProvider paramGsonAdapterProvider) {
        super(paramGsonAdapterProvider);
    }

    @Override
    public final Object newInstance() {
        return new FeedItemList();
    }

    @Override
    public final boolean readField(String paramString, Object paramObject, JsonReader paramJsonReader) throws IOException {
        switch (paramString) {
            default:
                // An unrecognised key returns false before anything is read, so its value is still
                // pending on the reader.
                return false;
            // Map fields use token objects: DnsResultType here, and StringMapType for three other
            // fields below. Each call builds a new token object.
            case "dns_result":
                ((FeedItemList) paramObject).dnsResult = (Map) provider.getAdapterFor(new DnsResultType()).read(paramJsonReader);
                return true;
            case "cursor":
                // localObject is declared in this case and reused by every later case through the
                // shared switch scope, so moving this case below one that uses it would not
                // compile.
                Object localObject = provider.getAdapter(Long.class).read(paramJsonReader);
                // The null check keeps a JSON null from overwriting cursor, so the field keeps
                // whatever the new FeedItemList held.
                if (localObject != null) {
                    ((FeedItemList) paramObject).cursor = (Long) localObject;
                }
                return true;
            // Extra and LogPbBean are nested models read by their own adapters from the provider.
            case "extra":
                ((FeedItemList) paramObject).extra = ((Extra) provider.getAdapter(Extra.class).read(paramJsonReader));
                return true;
            case "max_cursor":
                localObject = provider.getAdapter(Long.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).maxCursor = (Long) localObject;
                }
                return true;
            // Strings such as invalid_item_text are assigned directly, so a JSON null clears the
            // field.
            case "invalid_item_text":
                ((FeedItemList) paramObject).invalidItemText = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            case "invalid_item_count":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                // invalid_item_count, is_hiding_invalid_item and is_clear_invalid_item are all
                // read as Integer, not Boolean.
                if (localObject != null) {
                    ((FeedItemList) paramObject).invalidItemCount = (Integer) localObject;
                }
                return true;
            case "is_hiding_invalid_item":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).hidingInvalidItem = (Integer) localObject;
                }
                return true;
            case "error_code":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).error_code = (Integer) localObject;
                }
                return true;
            case "status_msg":
                ((FeedItemList) paramObject).status_msg = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            case "status_code":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).status_code = (Integer) localObject;
                }
                return true;
            // exchange_rsp is kept as an unparsed String in msdkAdm.
            case "exchange_rsp":
                ((FeedItemList) paramObject).msdkAdm = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            case "level":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).level = (Integer) localObject;
                }
                return true;
            case "is_clear_invalid_item":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).isClearInvalidItem = (Integer) localObject;
                }
                return true;
            // awemeid_2_winnerid, lite_filter_reasons and localExtra share the StringMapType
            // token, so all three maps are read through the same token type.
            case "awemeid_2_winnerid":
                ((FeedItemList) paramObject).aid2WinnerId = (Map) provider.getAdapterFor(new StringMapType()).read(paramJsonReader);
                return true;
            case "lite_filter_reasons":
                ((FeedItemList) paramObject).filterReason = (Map) provider.getAdapterFor(new StringMapType()).read(paramJsonReader);
                return true;
            // invalid_item_id_list and data each have their own list token, separate from the
            // AwemeListTypeToken used for aweme_list.
            case "invalid_item_id_list":
                ((FeedItemList) paramObject).invalidItemIdList = (java.util.List) provider.getAdapterFor(new InvalidItemIdListType()).read(paramJsonReader);
                return true;
            case "has_more":
                // has_more is an Integer here, as is has_more_up below, and neither is converted
                // to Boolean.
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).hasMore = (Integer) localObject;
                }
                return true;
            case "rid":
                ((FeedItemList) paramObject).requestId = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            // data is read through DataListType and cast to a raw List, so its elements are
            // whatever that token's adapter produces.
            case "data":
                ((FeedItemList) paramObject).data = (java.util.List) provider.getAdapterFor(new DataListType()).read(paramJsonReader);
                return true;
            case "log_pb":
                ((FeedItemList) paramObject).logPb = (LogPbBean) provider.getAdapter(LogPbBean.class).read(paramJsonReader);
                return true;
            // The items list comes only from aweme_list; no other key writes it.
            case "aweme_list":
                ((FeedItemList) paramObject).items = (java.util.List) provider.getAdapterFor(new AwemeListTypeToken()).read(paramJsonReader);
                return true;
            // localExtra and the camelCase keys below, such as fetchType, firstFeedType and
            // isFromUnusedFeed, are read like any other key, so they take effect whenever they
            // appear in the parsed JSON.
            case "localExtra":
                ((FeedItemList) paramObject).localExtra = (Map) provider.getAdapterFor(new StringMapType()).read(paramJsonReader);
                return true;
            case "fetchType":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).fetchType = (Integer) localObject;
                }
                return true;
            case "min_cursor":
                localObject = provider.getAdapter(Long.class).read(paramJsonReader);
                // min_cursor and min_time both write minCursor. With {"min_cursor":5,"min_time":9}
                // the field ends at 9, and with the two keys swapped it ends at 5.
                if (localObject != null) {
                    ((FeedItemList) paramObject).minCursor = (Long) localObject;
                }
                return true;
            case "min_time":
                localObject = provider.getAdapter(Long.class).read(paramJsonReader);
                // A null min_time is skipped, so in {"min_cursor":5,"min_time":null} minCursor
                // stays 5.
                if (localObject != null) {
                    ((FeedItemList) paramObject).minCursor = (Long) localObject;
                }
                return true;
            case "max_time":
                localObject = provider.getAdapter(Long.class).read(paramJsonReader);
                // max_time overwrites maxCursor the same way max_cursor does, so whichever of the
                // two comes later in the input decides the value.
                if (localObject != null) {
                    ((FeedItemList) paramObject).maxCursor = (Long) localObject;
                }
                return true;
            case "refresh_clear":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).refreshClear = (Integer) localObject;
                }
                return true;
            case "firstFeedType":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).firstFeedType = (Integer) localObject;
                }
                return true;
            case "block_code":
                // block_code and ace_reason_code are plain Integer codes, null-guarded like the
                // rest.
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).blockCode = (Integer) localObject;
                }
                return true;
            // backtrace is stored as a String with no null check.
            case "backtrace":
                ((FeedItemList) paramObject).backtrace = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            case "has_more_up":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).hasMoreUp = (Integer) localObject;
                }
                return true;
            case "isFromUnusedFeed":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                // Boolean keys follow the same rule as the numeric ones: only a non-null value is
                // written.
                if (localObject != null) {
                    ((FeedItemList) paramObject).isFromUnusedFeed = (Boolean) localObject;
                }
                return true;
            case "isFromLocalCache":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).isFromLocalCache = (Boolean) localObject;
                }
                return true;
            case "isFromChunk":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).isFromChunk = (Boolean) localObject;
                }
                return true;
            case "requestForAds":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).requestForAds = (Boolean) localObject;
                }
                return true;
            case "appendPreChunk":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).appendPreChunk = (Boolean) localObject;
                }
                return true;
            case "appendCache":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).appendCache = (Boolean) localObject;
                }
                return true;
            case "replaceFake":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).replaceFake = (Boolean) localObject;
                }
                return true;
            // The nested Splitting type is read through the provider's adapter for
            // FeedItemList.Splitting and may be assigned null.
            case "next_splitting":
                ((FeedItemList) paramObject).nextSplitting = ((FeedItemList.Splitting) provider.getAdapter(FeedItemList.Splitting.class).read(paramJsonReader));
                return true;
            case "ace_reason_code":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((FeedItemList) paramObject).aceReasonCode = (Integer) localObject;
                }
                return true;
            case "is_replace":
                // Breaks to the code after the switch; is_replace is the only key handled there.
                break;
        }
        // This declaration does not clash with the one inside the switch because the switch
        // block's scope has closed. A non-null Integer sets isReplace, and a null leaves it
        // unchanged.
        Object localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
        if (localObject != null) {
            ((FeedItemList) paramObject).isReplace = (Integer) localObject;
        }
        return true;
    }
}
