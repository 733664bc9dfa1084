/*
 * A multi-line text input. It uses a wrapping, top-aligned edit text whose input filters are
 * rebuilt after every props update, with a max-lines filter only once "maxlines" has been set.
 * checkHeightChange lays the current text out at the UI width. When the height differs from the
 * last one reported and layout is not locked, it sends the height to updateMinHeight and emits a
 * "line" event carrying the line count.
 */
package com.zenlafen.xelement.input;

import X.BaseEditText;
import X.DetailEvent;
import X.EventEmitter;
import X.LayoutHelper;
import X.LynxContext;
import X.LynxEditText;
import X.LynxEvent;
import X.LynxProp;
import X.MaxLinesFilter;
import X.PropsMap;
import X.TextAreaEditorActionListener;
import X.TextAreaInputFilter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Layout;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class LynxUITextArea extends LynxUIBaseInput {
  /**
   * Starts at -1, so the first checkHeightChange sees a change for any layout height that is not
   * negative.
   */
  public int lastHeight = -1;
  /**
   * Null until setMaxLines runs; afterPropsUpdated adds it to the filters only when it is set.
   */
  public MaxLinesFilter maxLinesFilter;
  public final TextAreaInputFilter filter = new TextAreaInputFilter(this);

  /**
   * While true, checkHeightChange skips both the height update and the "line" event.
   */
  public boolean layoutLocked;

  public LynxUITextArea(LynxContext context, Object param) {
    super(context, param);
  }

  @Override
  public final boolean isMultiline() {
    return true;
  }

  @Override
  public final LynxEditText createView(Context context) {
    LynxEditText view = super.createView(context);
    // Turning off horizontal scrolling and single-line mode lets the text wrap at the view width.
    view.setHorizontallyScrolling(false);
    view.setSingleLine(false);
    view.setGravity(Gravity.TOP);
    view.setPadding(0, 0, 0, 0);
    view.setOnEditorActionListener(new TextAreaEditorActionListener(this));
    return view;
  }

  @Override
  public final void afterPropsUpdated(PropsMap props) {
    super.afterPropsUpdated(props);
    // The filter order is the text area filter, then length, then max lines if set, then content;
    // this replaces any earlier filter array.
    MaxLinesFilter filter = this.maxLinesFilter;
    if (filter != null) {
      ((TextView)mView).setFilters(new InputFilter[]{this.filter, lengthFilter, filter, contentFilter});
    } else {
      ((TextView)mView).setFilters(new InputFilter[]{this.filter, lengthFilter, contentFilter});
    }
  }

  @LynxProp(defaultInt = 0, name = "maxlines")
  public final void setMaxLines(int maxLines) {
    ((TextView)mView).setMaxLines(maxLines);
    // A new filter is built on every call, but it only takes effect when afterPropsUpdated next
    // rebuilds the filter array.
    this.maxLinesFilter = new MaxLinesFilter(this, maxLines);
  }

  @Override
  public final void checkHeightChange() {
    // The text is laid out at the UI's current width, so wrapped lines count toward the height.
    Layout layout = LayoutHelper.createLayout(String.valueOf(((BaseEditText)mView).getText()), mView, getWidth());
    if (layout.getHeight() != lastHeight && !layoutLocked) {
      updateMinHeight(layout.getHeight());
      // lastHeight is recorded after the update, so the same height does not trigger another
      // update or event until it changes.
      lastHeight = layout.getHeight();
      EventEmitter linesEventEmitter = mContext.eventEmitter;
      int sign = getSign();
      // The event is tied to this UI's sign and carries the laid-out line count as its "line"
      // detail.
      LynxEvent event = new DetailEvent(sign, "line");
      event.addDetail(layout.getLineCount(), "line");
      linesEventEmitter.sendCustomEvent(event);
    }
  }

  public final boolean hasImeAction() {
    // The low byte of imeOptions holds the IME action. Search, send, go, next and done return
    // true; none, unspecified and previous return false.
    int actionIcon = ((TextView)mView).getImeOptions() & 0xff;
    return (actionIcon == EditorInfo.IME_ACTION_SEARCH ||
        actionIcon == EditorInfo.IME_ACTION_SEND ||
        actionIcon == EditorInfo.IME_ACTION_GO ||
        actionIcon == EditorInfo.IME_ACTION_NEXT ||
        actionIcon == EditorInfo.IME_ACTION_DONE);
  }
}
