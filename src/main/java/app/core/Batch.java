/*
 * Mutable holder for a batch of event strings, their integer ids, an event count and a byte total.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Batch {
  public final List<String> events = new ArrayList<>();

  public final Set<Integer> eventIds = new HashSet<>();

  public int count;

  public int bytes;
}
