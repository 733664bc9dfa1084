/*
 * Holds one static, shared set of download modules that callers add to directly.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DownloadModuleRegistry {

  /**
   * Keeps insertion order and ignores duplicates. It is not synchronized.
   */
  public static final Set<DownloadModule> LISTENERS = new LinkedHashSet();

}
