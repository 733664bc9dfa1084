/*
 * A PlayUrlProvider made from an ICommonConfig whose getUrl returns null for every key.
 */
package com.ss.android.ugc.aweme.simkit.api;

import X.ConfigKey;
import X.PlayUrlProvider;

public final class ICommonConfig$1 implements PlayUrlProvider {
   public ICommonConfig$1(ICommonConfig config) {
   }

   @Override
   public final String getUrl(ConfigKey key) {
      return null;
   }
}
