/*
 * Fills a TopFeedItemList from JSON for three keys. Each key is matched first by its hash code and
 * then by equals, and its value is read through the provider's adapter for the field's type;
 * newInstance supplies the empty target.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.TopFeedItemList;
import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.TopFeedItemListData;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$main$homepage$fragment$data$model$TopFeedItemList extends BaseAdapter {

    public OptJsonAdapterFor$com$ss$android$ugc$aweme$main$homepage$fragment$data$model$TopFeedItemList(GsonAdapterProvider paramGsonAdapterProvider) {
        super(paramGsonAdapterProvider);
    }

    @Override
    public final Object newInstance() {
        return new TopFeedItemList();
    }

    @Override
    public final boolean readField(String paramString, Object paramObject, JsonReader paramJsonReader) throws IOException {
        // Hash codes only narrow the choice. Two different strings can share one, so each case
        // confirms with equals and returns false on a mismatch without touching the reader.
        switch (paramString.hashCode()) {
            default:
                return false;
            // The nested data object is parsed by the provider's TopFeedItemListData adapter, and
            // a JSON null sets data to null.
            case 3076010:
                // data
                if (paramString.equals("data")) {
                    ((TopFeedItemList) paramObject).data = (TopFeedItemListData) provider.getAdapter(TopFeedItemListData.class).read(paramJsonReader);
                    return true;
                }
                return false;
            case 3059181:
                // code
                if (paramString.equals("code")) {
                    // Only a non-null code is stored; a null keeps the constructor's value.
                    Object localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                    if (localObject != null) {
                        ((TopFeedItemList) paramObject).code = (Integer) localObject;
                    }
                    return true;
                }
                return false;
            case 954925063:
                // message
                if (paramString.equals("message")) {
                    ((TopFeedItemList) paramObject).message = (String) provider.getAdapter(String.class).read(paramJsonReader);
                    return true;
                }
                return false;
        }
    }
}
