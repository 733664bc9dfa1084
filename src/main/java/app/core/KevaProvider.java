/*
 * Returns the Keva held by a static lazy value built from a PlugInStorage, cast on every access.
 */
package app.core;

import com.bytedance.keva.Keva;

public final class KevaProvider {

  public static final LazyValue kevaLazy = LazyFactory.lazy(new PlugInStorage());

  public static Keva getKeva() {
    return (Keva) kevaLazy.getValue();
  }
}
