package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * A backward compatible implementation to build a {@link ContentData} instance.
 */
public final class ContentInfoBuilder implements ContentBuilder {

  /**
   * Values live in fields instead of a platform builder; build hands this builder itself to
   * CompatContentDetails.
   */
  public final ClipData clipData;
  public final int source;
  /**
   * Optional values stay null or zero until their setter is called.
   */
  public Uri linkUri;
  public int flags;
  public Bundle extras;

  /**
   * Creates a new builder with required parameters.
   * @param clip The clip to be inserted.
   * @param source The source of the clip.
   */
  public ContentInfoBuilder(ClipData clip, int source) {
    this.clipData = clip;
    this.source = source;
  }

  @Override
  public void setLinkUri(Uri linkUri) {
    this.linkUri = linkUri;
  }

  @Override
  public void setFlags(int flags) {
    this.flags = flags;
  }

  @Override
  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

  @Override
  public ContentData build() {
    return new ContentData(new CompatContentDetails(this));
  }
}
