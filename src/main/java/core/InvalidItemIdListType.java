package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the full-app FeedItemList.invalidItemIdList ("invalid_item_id_list", item ids), for its generated reader.
 */
public final class InvalidItemIdListType extends TypeToken<List<String>> {
}
