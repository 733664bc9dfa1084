/*
 * Fills a FeedItemList from a JSON object, one key at a time. newInstance supplies the empty
 * target, and readField maps each known key to a field. It reads exactly one value, using the
 * adapter that the inherited provider returns for that field's type. Two pairs of keys share one
 * field each. Wrapped numbers are stored only when non-null, so a JSON null keeps what the object
 * already held.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.AwemeListTypeToken;
import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.data.bean.LogPbBean;

import java.util.List;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$data$bean$FeedItemList extends BaseAdapter {
  /**
   * The provider used in readField is not declared here, so it is inherited from BaseAdapter,
   * which receives the root.
   */
  public OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$data$bean$FeedItemList(GsonAdapterProvider root) {
    super(root);
  }

  @Override
  public final Object newInstance() {
    return new FeedItemList();
  }

  @Override
  public final boolean readField(String name, Object holder, JsonReader reader) throws IOException {
    switch (name) {
      // min_time and min_cursor both write minCursor, so the later key wins:
      // {"min_time":5,"min_cursor":9} leaves 9.
      case "min_time": {
        FeedItemList typed = (FeedItemList)holder;
        Long value = (Long)provider.getAdapter(Long.class).read(reader);
        if (value != null) {
          typed.minCursor = value;
        }
        return true;
      }
      case "aweme_list": {
        FeedItemList typed = (FeedItemList)holder;
        // The list is assigned with no null check, so "aweme_list": null clears items.
        List value = (List)provider.getAdapterFor(new AwemeListTypeToken()).read(reader);
        typed.items = value;
        return true;
      }
      case "cursor": {
        FeedItemList typed = (FeedItemList)holder;
        Long value = (Long)provider.getAdapter(Long.class).read(reader);
        if (value != null) {
          typed.cursor = value;
        }
        return true;
      }
      case "log_pb": {
        FeedItemList typed = (FeedItemList)holder;
        LogPbBean value = (LogPbBean)provider.getAdapter(LogPbBean.class).read(reader);
        typed.logPb = value;
        return true;
      }
      case "min_cursor": {
        FeedItemList typed = (FeedItemList)holder;
        Long value = (Long)provider.getAdapter(Long.class).read(reader);
        if (value != null) {
          typed.minCursor = value;
        }
        return true;
      }
      case "status_code": {
        FeedItemList typed = (FeedItemList)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.status_code = value;
        }
        return true;
      }
      case "rid": {
        FeedItemList typed = (FeedItemList)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.requestId = value;
        return true;
      }
      case "has_more": {
        FeedItemList typed = (FeedItemList)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.hasMore = value;
        }
        return true;
      }
      case "status_msg": {
        FeedItemList typed = (FeedItemList)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.status_msg = value;
        return true;
      }
      // maxCursor is paired the same way: {"max_cursor":7,"max_time":null} keeps 7, because the
      // null is skipped.
      case "max_time": {
        FeedItemList typed = (FeedItemList)holder;
        Long value = (Long)provider.getAdapter(Long.class).read(reader);
        if (value != null) {
          typed.maxCursor = value;
        }
        return true;
      }
      case "max_cursor": {
        FeedItemList typed = (FeedItemList)holder;
        Long value = (Long)provider.getAdapter(Long.class).read(reader);
        if (value != null) {
          typed.maxCursor = value;
        }
        return true;
      }
      case "error_code": {
        FeedItemList typed = (FeedItemList)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.error_code = value;
        }
        return true;
      }
    }
    // An unknown key returns false without reading from reader, so its value is still unread for
    // the caller.
    return false;
  }
}
