/*
 * Abstract base for fragment nodes; each instance registers a new FragmentNodeRegistration with
 * HoxRegistry when built.
 */
package com.bytedance.hox;

import X.FragmentNodeBase;
import X.FragmentNodeRegistration;
import X.HoxFragment;
import X.HoxRegistry;

public abstract class HoxFragmentNode extends FragmentNodeBase implements HoxFragment {
   public HoxFragmentNode() {
      HoxRegistry.register(new FragmentNodeRegistration());
   }
}
