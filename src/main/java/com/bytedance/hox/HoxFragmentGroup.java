/*
 * Abstract base for fragment groups; each instance registers a new FragmentGroupRegistration with
 * HoxRegistry on construction.
 */
package com.bytedance.hox;

import X.FragmentGroupBase;
import X.FragmentGroupRegistration;
import X.HoxFragment;
import X.HoxRegistry;

public abstract class HoxFragmentGroup extends FragmentGroupBase implements HoxFragment {
   public HoxFragmentGroup() {
      HoxRegistry.register(new FragmentGroupRegistration());
   }
}
