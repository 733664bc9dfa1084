// Stand-in for ByteDance ies foundation's activity view model (the foundation SDK is not published): the processors
// an activity runs through its lifecycle; the base brings none of its own.
package com.bytedance.ies.foundation.activity;

import X.ActivityProcessor;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class BaseActivityViewModel extends ViewModel {
    public List<ActivityProcessor> initProcessors() {
        return new ArrayList<>();
    }
}
