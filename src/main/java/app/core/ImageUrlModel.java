/*
 * Holds image URLs copied from the input list, with null and empty strings dropped.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Model resolved by a {@link ModelLoader}
 */
public final class ImageUrlModel {
  public final List<String> mUrls;

  public ImageUrlModel(List<String> urls) {
    mUrls = new ArrayList<>();
    // Null or empty input leaves the list empty, so isEmpty returns true.
    if (urls == null || urls.isEmpty()) {
      return;
    }

    for (String url : urls) {
      if (!TextUtils.isEmpty(url)) {
        mUrls.add(url);
      }
    }
  }

  @Override
  public String toString() {
    return "BaseImageUrlModel{" +
        "mUrls=" + mUrls +
        '}';
  }

  public boolean isEmpty() {
    return mUrls == null || mUrls.isEmpty();
  }
}
