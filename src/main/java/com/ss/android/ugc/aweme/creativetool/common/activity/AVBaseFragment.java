/*
 * Fragment base that reads a lazily computed flag once its activity exists. Only when the flag is
 * true does it register a SceneBackListener for this fragment's back presses, through the object
 * _06G.LB returns; otherwise it just logs. onActivityCreated is final, so subclasses cannot change
 * this step.
 */
package com.ss.android.ugc.aweme.creativetool.common.activity;

import X.EditLogger;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import X.ParamBuilder;
import X.SceneBackListener;
import X._06G;
import X._9u3;

import android.os.Bundle;

import com.ss.android.ugc.aweme.base.ui.AmeBaseFragment;

public abstract class AVBaseFragment extends AmeBaseFragment {
    /**
     * Mode NONE does no locking on first read; the value is read in onActivityCreated.
     */
    public final _9u3 enableNavigationScene = LazyKt.lazy(LazyThreadSafetyMode.NONE, ParamBuilder.getLambda(172));

    public abstract boolean isSceneBackEnabled();

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        _9u3 lazy = this.enableNavigationScene;
        Object b = lazy.getValue();
        if (!(Boolean) b) {
            EditLogger.log("AVBaseFragment", "handleNavigationSceneBackPressed, enableNavigationScene is false");
            return;
        }

        EditLogger.log("AVBaseFragment", "registerNavigationSceneBackPressed");
        _06G.LB(this).registerBackPressed(this, new SceneBackListener(this));
    }
}
