/*
 * A single-line text input. createView sets up the edit text for one horizontally scrolling,
 * vertically centred line with no padding. After every props update it reapplies the line height
 * and the input filters. updateMinHeight takes the larger of the hint's laid-out height and the
 * requested height and stores it in the matching LynxUIBaseInputShadowNode, whose measure then
 * reports it.
 */
package com.zenlafen.xelement.input;

import X.InputEditorActionListener;
import X.LayoutHelper;
import X.LynxContext;
import X.LynxEditText;
import X.PropsMap;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

public class LynxUIInput extends LynxUIBaseInput {
  public LynxUIInput(LynxContext context, Object param) {
    super(context, param);
  }

  @Override
  public final LynxEditText createView(Context context) {
    // The base view is set up first; the lines after it override its wrapping, gravity and padding
    // for single-line use.
    LynxEditText view = super.createView(context);
    view.setLines(1);
    view.setSingleLine(true);
    view.setGravity(Gravity.CENTER_VERTICAL);
    view.setHorizontallyScrolling(true);
    view.setEllipsize(TextUtils.TruncateAt.END);
    view.setPadding(0, 0, 0, 0);
    view.setOnEditorActionListener(new InputEditorActionListener(this));
    return view;
  }

  @Override
  public final void afterPropsUpdated(PropsMap props) {
    super.afterPropsUpdated(props);
    // EditText.setLineHeight only exists from API 28; on older devices the line height is left
    // unchanged.
    if (Build.VERSION.SDK_INT >= 28) {
      ((EditText) mView).setLineHeight((int)mFontSize);
    }
    ((TextView) mView).setFilters(new InputFilter[]{lengthFilter, contentFilter});
  }

  @Override
  public final void updateMinHeight(final int minHeight) {
    TextView innerTextView = (TextView)mView;
    // Lays out the hint at an unbounded width, so the hint never wraps and the height covers its
    // unwrapped lines.
    Layout layout = LayoutHelper.createLayout(innerTextView.getHint(), mView, Integer.MAX_VALUE);
    int heightFromInnerTextLayout = layout.getHeight();
    // The larger value wins; for example, a hint height of 48 with minHeight 40 stores 48.
    int measuredHeight = heightFromInnerTextLayout >= minHeight ? heightFromInnerTextLayout : minHeight;
    int sign = getSign();
    ShadowNode node = mContext.findShadowNodeBySign(sign);
    // If no shadow node of the input type is found for this sign, nothing is updated.
    if (node != null && node instanceof LynxUIBaseInputShadowNode) {
      LynxUIBaseInputShadowNode shadowNode = (LynxUIBaseInputShadowNode)node;
      // The node is marked dirty only when the height actually changes, which avoids relayout when
      // the value is the same.
      if (measuredHeight != shadowNode.minHeight) {
        shadowNode.minHeight = measuredHeight;
        node.markDirty();
      }
    }
  }
}
