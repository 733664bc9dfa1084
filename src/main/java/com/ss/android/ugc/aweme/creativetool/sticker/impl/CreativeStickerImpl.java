/*
 * Implements the sticker provider by forwarding each call to one of two view models looked up from
 * the caller's LifecycleOwner. The StickerLogicViewModel handles clicks, text re-editing and the
 * sticker list updates, mostly by posting values into its observable fields. The
 * TextStickerViewModel handles prefetching and font loading. Both lookups log the binding and then
 * pick a provider by scope level. Any exception they hit, checked or not, reaches the caller
 * unchanged through sneakyThrow.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.impl;

import X.ActivityHost;
import X.ClassFragmentFactory;
import X.FragmentProvider;
import X.FragmentViewModelLocator;
import androidx.lifecycle.LifecycleOwner;
import X.RiggerLog;
import X.ScopeLevel;
import X.StickerFragment;
import X.StickerLogicViewModel;
import X.StickerProvider;
import X.TextStickerViewModel;
import X.UnknownScopeException;
import X.ViewModelProviders;
import androidx.lifecycle.ViewModel;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerItemModel;
import com.ss.android.ugc.aweme.creativetool.sticker.model.TextStickerItemModel;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public final class CreativeStickerImpl implements StickerProvider {
   @Override
   public final FragmentProvider<? extends Fragment> provideStickerFragment() {
      // Each call returns a new ClassFragmentFactory that wraps the StickerFragment class. The
      // double cast only adapts the raw type to the wildcard return type.
      return (FragmentProvider<? extends Fragment>) (FragmentProvider) new ClassFragmentFactory(StickerFragment.class);
   }

   /**
    * Resolves the StickerLogicViewModel for a Fragment or an ActivityHost owner; any other owner
    * type ends in IllegalAccessException. The level here is fixed to Page, so a fragment owner
    * always takes the FragmentViewModelLocator branch. The Shared and Privacy branches would
    * instead bind to af_() or to the fragment itself.
    */
   private final StickerLogicViewModel getStickerLogicViewModel(LifecycleOwner lifecycleOwner) {
      try {
         ViewModel viewModel;
         if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            ScopeLevel level = ScopeLevel.Page;
            // The alias part of the log line is always printed as null, because no alias is passed
            // anywhere here.
            RiggerLog.INSTANCE.log("RiggerVM",
                  "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                  + (String) null + ", vm: " + StickerLogicViewModel.class.getName());
            switch (level) {
               case Shared:
                  // Shared scope needs af_() to be non-null, or the lookup fails with
                  // IllegalStateException before ViewModelProviders is reached.
                  if (fragment.af_() == null) {
                     throw new IllegalStateException("Fragment is not attached to activity");
                  }
                  viewModel = ViewModelProviders.of(fragment.af_(), null).get(StickerLogicViewModel.class);
                  break;
               case Privacy:
                  viewModel = ViewModelProviders.of(fragment, null).get(StickerLogicViewModel.class);
                  break;
               case Page:
                  viewModel = FragmentViewModelLocator.locate(fragment, new ClassFragmentFactory(StickerLogicViewModel.class), null);
                  break;
               default:
                  throw new UnknownScopeException();
            }
         } else {
            if (!(lifecycleOwner instanceof ActivityHost)) {
               throw new IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity");
            }
            viewModel = ViewModelProviders.of((ActivityHost) lifecycleOwner, null).get(StickerLogicViewModel.class);
         }
         return (StickerLogicViewModel) viewModel;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Same lookup as above, but for TextStickerViewModel with the level fixed to Shared. A fragment
    * owner therefore gets the instance held by whatever af_() returns, and the lookup throws
    * IllegalStateException when af_() is null.
    */
   private final TextStickerViewModel getTextStickerViewModel(LifecycleOwner lifecycleOwner) {
      try {
         ViewModel viewModel;
         if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            ScopeLevel level = ScopeLevel.Shared;
            RiggerLog.INSTANCE.log("RiggerVM",
                  "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                  + (String) null + ", vm: " + TextStickerViewModel.class.getName());
            switch (level) {
               case Shared:
                  if (fragment.af_() == null) {
                     throw new IllegalStateException("Fragment is not attached to activity");
                  }
                  viewModel = ViewModelProviders.of(fragment.af_(), null).get(TextStickerViewModel.class);
                  break;
               case Privacy:
                  viewModel = ViewModelProviders.of(fragment, null).get(TextStickerViewModel.class);
                  break;
               case Page:
                  viewModel = FragmentViewModelLocator.locate(fragment, new ClassFragmentFactory(TextStickerViewModel.class), null);
                  break;
               default:
                  throw new UnknownScopeException();
            }
         } else {
            if (!(lifecycleOwner instanceof ActivityHost)) {
               throw new IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity");
            }
            viewModel = ViewModelProviders.of((ActivityHost) lifecycleOwner, null).get(TextStickerViewModel.class);
         }
         return (TextStickerViewModel) viewModel;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public final void preFetchTextStickers(LifecycleOwner lifecycleOwner) {
      // Prefetching goes through the Shared-scoped text view model, so later font lookups reach
      // that same instance.
      getTextStickerViewModel(lifecycleOwner).preFetch();
   }

   @Override
   public final void clickSticker(LifecycleOwner lifecycleOwner, int type) {
      StickerLogicViewModel stickerLogicViewModel = getStickerLogicViewModel(lifecycleOwner);
      // The type codes map as follows: 0 opens the text editor for a new sticker, and 1 emits Unit
      // on clickEvents. Any other value, for example 2, still resolves the view model but changes
      // nothing.
      if (type != 0) {
         if (type == 1) {
            stickerLogicViewModel.clickEvents.setValue(Unit.INSTANCE);
            return;
         }
      } else {
         // Passing null marks a new text sticker, whereas reEditTextSticker hands openTextEditor
         // an existing model.
         stickerLogicViewModel.openTextEditor(null);
      }
   }

   @Override
   public final Typeface getTypeface(LifecycleOwner lifecycleOwner, String fontName) {
      // The font name goes straight to loadTypeface, so the typeface returned and the null
      // handling are whatever that view model provides.
      return getTextStickerViewModel(lifecycleOwner).loadTypeface(fontName);
   }

   @Override
   public final void reEditTextSticker(LifecycleOwner lifecycleOwner, TextStickerItemModel model) {
      getStickerLogicViewModel(lifecycleOwner).openTextEditor(model);
   }

   @Override
   public final void removeInfoStickersForImageCrop(LifecycleOwner lifecycleOwner, List<? extends StickerItemModel> stickers) {
      // The list is posted as is into removeInfoStickers, and observers of that field do the
      // actual removal.
      getStickerLogicViewModel(lifecycleOwner).removeInfoStickers.setValue(stickers);
   }

   @Override
   public final void restoreInfoStickersForImageCrop(LifecycleOwner lifecycleOwner, List<? extends StickerItemModel> stickers) {
      // The counterpart of the removal above: the same kind of list is posted into
      // restoreInfoStickers.
      getStickerLogicViewModel(lifecycleOwner).restoreInfoStickers.setValue(stickers);
   }

   @Override
   public final void restoreStickers(LifecycleOwner lifecycleOwner, List<? extends StickerItemModel> stickers,
         List<TextStickerItemModel> textStickers) {
      // The Pair holds the info stickers first and the text stickers second, and observers must
      // unpack it in that order.
      getStickerLogicViewModel(lifecycleOwner).restoreStickers.setValue(new Pair(stickers, textStickers));
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
