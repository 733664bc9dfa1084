/*
 * Event filter settings: copy-on-write allow and deny lists, a count, a maximum, an enabled flag
 * and a 600-second default interval.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventRules {
  public final CopyOnWriteArrayList<String> allowList = new CopyOnWriteArrayList<>();

  public final CopyOnWriteArrayList<String> denyList = new CopyOnWriteArrayList<>();

  public int intervalSeconds = 600;

  public int count;

  public int maxCount;

  public boolean enabled;
}
