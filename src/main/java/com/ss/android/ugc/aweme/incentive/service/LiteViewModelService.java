/*
 * View-model service that gets touch-point view models from the shared ViewModelProvider. Four
 * fixed getters each ask for one concrete class. getViewModelByTouchPointID instead looks the
 * class up in an ID-to-class map built on first use. Each result is cast to
 * LiteBaseTouchPointDataVM before being returned as a TouchPointViewModel.
 */
package com.ss.android.ugc.aweme.incentive.service;

import kotlin.Lazy;
import kotlin.LazyKt;
import X.ServiceLocator;
import X.ServiceRegistry;
import X.TouchPointViewModel;
import X.ViewModelProvider;

import com.bytedance.touchpoint.api.service.IViewModelService;
import com.ss.android.ugc.aweme.incentive.viewmodel.BottomTabViewModel;
import com.ss.android.ugc.aweme.incentive.viewmodel.LiteBaseTouchPointDataVM;
import com.ss.android.ugc.aweme.incentive.viewmodel.PendantViewModel;
import com.ss.android.ugc.aweme.incentive.viewmodel.TaskEventViewModel;
import com.ss.android.ugc.aweme.incentive.viewmodel.TextLinkViewModel;

import java.util.Map;

public final class LiteViewModelService
implements IViewModelService
{
  // Prefers a registered implementation, otherwise lazily creates a shared local one.
  public static IViewModelService getInstance()
  {
    Object service = ServiceRegistry.getService(IViewModelService.class, false);
    if (service != null) {
      return ((IViewModelService)service);
    }
    if (ServiceRegistry.viewModelService == null) {
      synchronized (IViewModelService.class) {
        if (ServiceRegistry.viewModelService == null) {
          // The second check inside the lock keeps concurrent first callers from creating two
          // instances.
          ServiceRegistry.viewModelService = new LiteViewModelService();
        }
      }
    }
    return ((LiteViewModelService)ServiceRegistry.viewModelService);
  }

  /**
   * Map from touch-point ID to view-model class, built from ServiceLocator entry 491 the first
   * time getViewModelByTouchPointID reads it.
   */
  public final Lazy touchPointViewModels = LazyKt.lazy(ServiceLocator.get(491));



  @Override
  public final TouchPointViewModel getTextLinkViewModel()
  {
    // The cast requires each requested class to extend LiteBaseTouchPointDataVM; otherwise it
    // throws ClassCastException.
    return ((LiteBaseTouchPointDataVM)ViewModelProvider.instance.get(TextLinkViewModel.class));
  }

  @Override
  public final TouchPointViewModel getCoinBottomTabViewModel()
  {
    return ((LiteBaseTouchPointDataVM)ViewModelProvider.instance.get(BottomTabViewModel.class));
  }

  @Override
  public final TouchPointViewModel getPendantViewModel()
  {
    return ((LiteBaseTouchPointDataVM)ViewModelProvider.instance.get(PendantViewModel.class));
  }

  @Override
  public final TouchPointViewModel getTaskEventViewModel()
  {
    return ((LiteBaseTouchPointDataVM)ViewModelProvider.instance.get(TaskEventViewModel.class));
  }

  @Override
  public final TouchPointViewModel getViewModelByTouchPointID(int touchPointId)
  {
    // The int is boxed to an Integer for the lookup, so the map's keys must be Integers to match.
    Class clazz = (Class)((Map)touchPointViewModels.getValue()).get(touchPointId);
    if (clazz != null)
    {
      return ((LiteBaseTouchPointDataVM)ViewModelProvider.instance.get(clazz));
    }
    // An unknown ID gives null rather than an exception, so callers must check the result.
    return null;
  }
}
