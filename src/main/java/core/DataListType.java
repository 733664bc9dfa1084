package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the full-app FeedItemList.data ("data"), for its generated reader. GUESS: the element type is named nowhere, so any JSON value is kept.
 */
public final class DataListType extends TypeToken<List<Object>> {
}
