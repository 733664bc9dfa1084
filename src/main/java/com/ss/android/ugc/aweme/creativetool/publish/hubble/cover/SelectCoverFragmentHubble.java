/*
 * A screen for choosing a cover. onCreate reads a PublishCoverPageConfig from the arguments and
 * keeps its cover info, preview config and cover index. If that config is missing it logs an event
 * and pops back. onActivityCreated runs later in the fragment lifecycle and builds a "cover"
 * service scope from those values. From the scope it resolves a title-visibility service, an album
 * view model and a cover panel controller, shows them, and subscribes to visibility and selection
 * events.
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.cover;

import X.AccountDeleteCallback;
import X.AdLogEventIds;
import X.AlbumViewModel;
import X.ContextUtils;
import X.CoverPanelController;
import X.CoverSelectEvents;
import X.CoverViewModel;
import X.FeatureFlags2;
import X.FragmentBinder;
import X.IndexedActionListener;
import X.ObserverBinder;
import X.PageVisibilityEvents;
import X.SelectCoverModel;
import X.ServiceInstance;
import X.ServiceInstanceNotFoundException;
import X.ServiceScope;
import X.ServiceScopeFactory;
import X.Showable;
import X.TitleVisibilityController;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.integration.config.CommonPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.config.PublishCoverPageConfig;
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo;
import com.tiktok.lite.go.R;

public final class SelectCoverFragmentHubble extends HubbleFragment<CoverViewModel, SelectCoverModel> {
   /**
    * Cover data taken from the page config in onCreate.
    */
   public CoverInfo coverInfo;
   public FrameLayout container;
   public CommonPreviewConfig previewConfig;
   public ServiceScope serviceScope;
   public TitleVisibilityController pageService;
   public AlbumViewModel toolbarService;
   public CoverPanelController bottomService;
   /**
    * Cover index from the page config; it is passed to the scope callback only when FeatureFlags2
    * is off.
    */
   public int coverIndex;

   public SelectCoverFragmentHubble() {
      super(R.layout.ny);
   }

   /**
    * Always logs event 241, pops the page and returns true.
    */
   @Override
   public final boolean isPublishPage() {
      ObserverBinder.bind(this, AdLogEventIds.get(241));
      this.popBackStack();
      return true;
   }

   /**
    * Requests a dark status bar whenever the context is not in light mode.
    */
   @Override
   public final boolean isDarkStatusBar() {
      return !ContextUtils.isLightMode(this.requireContext());
   }

   /**
    * Any throwable raised while building the page is rethrown unchanged through sneakyThrow.
    */
   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      try {
         super.onActivityCreated(savedInstanceState);
         if (FeatureFlags2.isEnabled()) {
            this.rootView.setBackgroundResource(R.color.l4);
         }

         container = (FrameLayout) this.rootView.findViewById(R.id.bei);
         AdLogEventIds eventId = AdLogEventIds.get(246);
         CoverPanelController bottom = null;
         FragmentBinder.bind(this, null, eventId);
         ServiceScope scope;
         // The scope is built with one of two callbacks; only the second one receives coverIndex.
         if (FeatureFlags2.isEnabled()) {
            scope = ServiceScopeFactory.create(this, "cover", new AccountDeleteCallback(this, 402));
         } else {
            int index = coverIndex;
            scope = ServiceScopeFactory.create(this, "cover", new IndexedActionListener(index, this, 5));
         }

         serviceScope = scope;
         // Each required service lookup throws ServiceInstanceNotFoundException when the scope has
         // no instance of that type.
         ServiceInstance pageInstance = (ServiceInstance) scope.getService(TitleVisibilityController.class);
         if (pageInstance == null) {
            new StringBuilder("ServiceKey{type: ").append(TitleVisibilityController.class).append(", name: ").append((String) null)
                  .append('}');
            throw new ServiceInstanceNotFoundException();
         }

         pageService = (TitleVisibilityController) pageInstance;
         ServiceScope toolbarScope = serviceScope;
         AlbumViewModel toolbar;
         if (toolbarScope != null) {
            ServiceInstance toolbarInstance = (ServiceInstance) toolbarScope.getService(AlbumViewModel.class);
            if (toolbarInstance == null) {
               new StringBuilder("ServiceKey{type: ").append(AlbumViewModel.class).append(", name: ").append((String) null)
                     .append('}');
               throw new ServiceInstanceNotFoundException();
            }

            toolbar = (AlbumViewModel) toolbarInstance;
         } else {
            toolbar = null;
         }

         toolbarService = toolbar;
         ServiceScope bottomScope = serviceScope;
         if (bottomScope != null) {
            ServiceInstance bottomInstance = (ServiceInstance) bottomScope.getService(CoverPanelController.class);
            if (bottomInstance == null) {
               new StringBuilder("ServiceKey{type: ").append(CoverPanelController.class).append(", name: ").append((String) null)
                     .append('}');
               throw new ServiceInstanceNotFoundException();
            }

            bottom = (CoverPanelController) bottomInstance;
         }

         // The three services are shown in this order: cover panel, album view model, then title
         // visibility.
         bottomService = bottom;
         if (bottom != null) {
            bottom.show();
         }

         Showable toolbarShowable = toolbarService;
         if (toolbarShowable != null) {
            toolbarShowable.show();
         }

         Showable pageShowable = pageService;
         if (pageShowable != null) {
            pageShowable.show();
         }

         TitleVisibilityController visibilityService = pageService;
         if (visibilityService != null) {
            // Both event subscriptions go through the title-visibility service and are tied to
            // this fragment.
            ObserverBinder.observe(visibilityService, this, PageVisibilityEvents.VISIBLE, new AccountDeleteCallback(this, 412));
         }

         TitleVisibilityController selectService = pageService;
         if (selectService != null) {
            ObserverBinder.observe(selectService, this, CoverSelectEvents.SELECTED, new AccountDeleteCallback(this, 384));
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = mArguments;
      // Missing arguments or a missing config both log event 241 and pop back, the same way
      // isPublishPage does.
      if (arguments != null) {
         PublishCoverPageConfig config = (PublishCoverPageConfig) arguments.getParcelable("key_cover_page_config");
         if (config != null) {
            coverInfo = config.previewData;
            previewConfig = config.editPreviewConfig;
            coverIndex = config.coverIndex;
            return;
         }
      }

      ObserverBinder.bind(this, AdLogEventIds.get(241));
      this.popBackStack();
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
