/*
 * Named list of string pairs with a ReentrantLock; the ArrayList has no locking of its own.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class PairQueue {
  public String name;

  public final ReentrantLock lock = new ReentrantLock();

  public final List<Pair<String, String>> entries = new ArrayList<>();
}
