/*
 * Extends the base activity view model's processor chain with seven extra processors.
 */
package com.ss.android.ugc.aweme.activity;

import X.ActivityProcessor;
import kotlin.collections.CollectionsKt;
import X.UltraLiteFifthProcessor;
import X.UltraLiteFirstProcessor;
import X.UltraLiteFourthProcessor;
import X.UltraLiteSecondProcessor;
import X.UltraLiteSeventhProcessor;
import X.UltraLiteSixthProcessor;
import X.UltraLiteThirdProcessor;

import com.bytedance.ies.foundation.activity.BaseActivityViewModel;

import java.util.ArrayList;
import java.util.List;

public final class UltraLiteActivityViewModel extends BaseActivityViewModel {
   @Override
   public List<ActivityProcessor> initProcessors() {
      List processors = super.initProcessors();
      // The inherited list is copied so the additions leave the superclass's list untouched, and
      // the seven new processors, freshly created on every call, follow the inherited ones in
      // order First through Seventh.
      ArrayList allProcessors = new ArrayList(processors);
      List ultraLiteProcessors = CollectionsKt.listOf(new ActivityProcessor[]{new UltraLiteFirstProcessor(), new UltraLiteSecondProcessor(), new UltraLiteThirdProcessor(), new UltraLiteFourthProcessor(), new UltraLiteFifthProcessor(), new UltraLiteSixthProcessor(), new UltraLiteSeventhProcessor()});
      allProcessors.addAll(ultraLiteProcessors);
      return allProcessors;
   }
}
