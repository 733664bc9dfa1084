/*
 * Shows a universal popup as a hosted webview instead of as text, so the title, text pair,
 * spannable content and extra items setters do nothing. onCreateView inflates the layout binding
 * and keeps it. onViewCreated then styles the immersion bar for day or night theme and binds the
 * root. openWebview builds a SparkContext from the popup's parameters and opens it through
 * SparkManager.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.uiextension.defaultui;

import app.layout.ImmersionBarHelper;
import app.layout.HybridService;
import app.layout.PopupItem;
import app.layout.PopupStyle;
import app.layout.PopupWebviewBinding;
import app.layout.ServiceFactory;
import app.layout.SparkManager;
import app.layout.ThemeUtils;
import app.layout.UiConstants;
import app.layout.ViewUtils;
import app.layout.WebviewLifecycleListener;
import app.layout.ColorUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.hybrid.spark.SparkContext;
import com.bytedance.tux.system.TuxImmersionBar;
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra;
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI;
import com.tiktok.lite.go.R;

import java.util.List;
import java.util.Map;

public final class UniversalPopupWebviewUI extends UniversalPopupUI {
  
  /**
   * Null until onCreateView runs; onViewCreated reads binding.root and so depends on that order.
   */
  public PopupWebviewBinding binding;
  
  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final PopupWebviewBinding b = binding = PopupWebviewBinding.inflate(inflater, container);
    return b.root;
  }
  
  @Override
  public final void setTitle(final String title) {
    // popup window do not need title
  }
  
  @Override
  public final void setTextPair(final String title, final String content) {
    // do not set textPair
  }
  
  @Override
  public final void setSpannableContent(final SpannableStringBuilder title, final List<PopupItem> items, final String footer) {
    // do not set spannableContent
  }
  
  @Override
  public final void setExtraItems(final List items, final Boolean popupCenter, final PopupStyle style) {
    // do not set extra items
  }
  
  @Override
  public final void openWebview(final Map<String, String> params, final StyleExtra style) {
    final String url = params.get("webview_url");
    // Without a webview_url parameter nothing is opened and no SparkContext is built.
    if (url == null) {
      return;
    }
    final SparkContext sparkContext = new SparkContext();
    sparkContext.LIILZZLLZL(url);
    sparkContext.LIILLLLL(new WebviewLifecycleListener(this));
    sparkContext.LFLL(HybridService.class, new ServiceFactory());
    final String business = params.get("business");
    // A missing business parameter is sent as an empty enter_from value rather than left out.
    sparkContext.LIILLZLL("enter_from", business != null ? business : "");
    new SparkManager(requireContext(), sparkContext).open();
  }
  
  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    final TuxImmersionBar bar = ImmersionBarHelper.create(this);
    bar.LFFFF();
    // Both bar flags here are true in day mode and false in night mode.
    bar.LFF(!ThemeUtils.isNightMode(requireContext()));
    bar.LCCII(!ThemeUtils.isNightMode(requireContext()));
    final Context context = getContext();
    // The background color is applied only when a context is attached and the bg attribute
    // resolves to a color; otherwise LCC is not called.
    final Integer color = context != null ? ColorUtils.resolveColorAttr(context, R.attr.bg) : null;
    if (color != null) {
      bar.LCC(color);
    }
    // LB is called last, after every setting above has been made on the bar.
    bar.LB();
    ViewUtils.bind(binding.root, UiConstants.DEFAULT);
  }
}
