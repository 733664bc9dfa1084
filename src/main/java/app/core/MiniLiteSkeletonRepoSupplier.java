/*
 * A zero-argument supplier that returns the KevaImpl repository named
 * "REPO_KEVA_MINI_LITE_SKELETON", requested with mode 0 on each call.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MiniLiteSkeletonRepoSupplier extends Lambda implements Function0 {

  public MiniLiteSkeletonRepoSupplier() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return KevaImpl.getRepo("REPO_KEVA_MINI_LITE_SKELETON", 0);
  }
}
