/*
 * Pairs the fixed name "mute" with an Aweme predicate as a value object. Equality, hashing and
 * text all come from the two-element values() array.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class AwemeFilter {
  public final String name;

  public final Function1<Aweme, Boolean> predicate;

  public AwemeFilter(AwemeMuteChecker predicate) {
    super();
    this.name = "mute";
    this.predicate = predicate;
  }

  /**
   * The order is name, then predicate; equals, hashCode and toString all depend on it.
   */
  public final Object[] values() {
    return new Object[]{name, predicate};
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AwemeFilter)) {
      return false;
    }
    return ArrayFormatUtils.arrayEquals(((AwemeFilter) obj).values(), this.values());
  }

  @Override public int hashCode() {
    // The array is passed as the varargs array itself, so the hash equals Arrays.hashCode over
    // name and predicate.
    return Objects.hash(this.values());
  }

  @Override public String toString() {
    return ArrayFormatUtils.format2(
        "FeedDataManager$AwemeFilter:%s,%s", this.values());
  }

}
